/*
 * Feeds raw car frames to two parsers and checks what they give. BluetoothController.parseResponse
 * turns "$E6" text frames into listener callbacks. CarBleController.parseStatusReport turns a
 * binary report into an array of strings. The hook before each test gives the shared
 * BluetoothController instance a listener that writes each callback into heard and each status
 * bean into states, so tests can compare what arrived and in what order.
 */
package cn.com.gallelia.dpfs.common.bluetooth;

import cn.com.gallelia.dpfs.common.ble.CarBleController;
import cn.com.gallelia.dpfs.common.utils.bluetooth.BlueToothStatesListener2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The car's status frames: the classic box's "$E6" text frames (normal inventory 24, quick
 * inventory 25, control 33, result 36) and the BLE unit's binary GPS status report.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusFramesTest {

    private final List<String> heard = new ArrayList<>();
    private final List<BlueToothStatBean> states = new ArrayList<>();

    @Before
    public void listen() {
        // The controller is one instance kept across tests, so its listener is replaced before
        // each test with one that writes to this test's fresh lists.
        BluetoothController.getInstance().setStatesListener2(new BlueToothStatesListener2() {
            @Override public void bluetooth_conn_success(int type) { }
            @Override public void bluetooth_conn_fail(int type) { }
            @Override public void bluetooth_not_start(int type) { }
            @Override public void bluetooth_receive_success(String bytes16) { }
            @Override public void bluetooth_start_fail(int type) { }
            @Override public void bluetooth_time_out() { }
            @Override public void bluetooth_controlcar(String sType, String result) {
                heard.add("control " + sType + " " + result);
            }
            @Override public void bluetooth_startPower_result(String result) {
                heard.add("power " + result);
            }
            @Override public void bluetooth_returncar_result(String result) {
                heard.add("return " + result);
            }
            @Override public void onBuleToothValue_24(BlueToothStatBean model) {
                heard.add("24");
                states.add(model);
            }
            @Override public void onBuleToothValue_25(BlueToothStatBean model) {
                heard.add("25");
                states.add(model);
            }
            @Override public void onError_401() { }
        });
    }

    @Test
    public void normalInventoryGivesEveryFieldWithTheKeyStateTurnedRound() {
        // In order after the time come key 2, door 2, shift 3, speed 42, mileage 3027, then the
        // voltages and current, charge 80, range 150, charging 1, network 25, fix 1, 9 satellites,
        // longitude and latitude. The raw key 2 is delivered as 1.
        BluetoothController.getInstance().parseResponse("$E6,1,24,3,2026-12-18 12:00:05,2,2,3,42,3027,12.6,360.5,1.5,80,150,1,25,1,9,116.4436,39.9219\r\n");
        assertEquals(1, states.size());
        BlueToothStatBean s = states.get(0);
        assertEquals("2026-12-18 12:00:05", s.getBtNowTime());
        assertEquals(1, s.getBtKeyState());
        assertEquals(2, s.getBtDoorState());
        assertEquals(3, s.getBtShift());
        assertEquals(42, s.getBtSpeed());
        assertEquals(3027, s.getBtTotalMileage());
        assertEquals(12.6, s.getBtBatteryVoltage(), 0);
        assertEquals(360.5, s.getBtTotalVoltage(), 0);
        assertEquals(1.5, s.getBtTotalCurrent(), 0);
        assertEquals(80, s.getBtRemainingElectricity());
        assertEquals(150, s.getBtRange());
        assertEquals(1, s.getBtChargingState());
        assertEquals(25, s.getBtNetworkValue());
        assertEquals(1, s.getBtLocationState());
        assertEquals(9, s.getBtSatelliteSum());
        assertEquals(116.4436, s.getLongitude(), 0);
        assertEquals(39.9219, s.getLatitude(), 0);
    }

    @Test
    public void quickInventoryIsDeliveredWithNoRangeOrChargingState() {
        // The quick frame places its values at other positions, with x where no asserted value is
        // taken from. The raw key 1 comes back as 2, and range and charging state come back as 0.
        BluetoothController.getInstance().parseResponse("$E6,1,25,4,2026-12-18 12:01:00,x,1,1,x,x,x,x,0,x,12.4,x,0,x,x,3031,78,x,20,1,7,116.4440,39.9220\r\n");
        assertEquals(1, states.size());
        BlueToothStatBean s = states.get(0);
        assertEquals(2, s.getBtKeyState());
        assertEquals(1, s.getBtDoorState());
        assertEquals(3031, s.getBtTotalMileage());
        assertEquals(12.4, s.getBtBatteryVoltage(), 0);
        assertEquals(78, s.getBtRemainingElectricity());
        assertEquals(0, s.getBtRange());
        assertEquals(0, s.getBtChargingState());
        assertEquals(7, s.getBtSatelliteSum());
        assertEquals(39.9220, s.getLatitude(), 0);
    }

    @Test
    public void controlAndResultFramesNameTheCommandAndItsCode() {
        BluetoothController.getInstance().parseResponse("$E6,1,33,2,B81,500\r\n");
        BluetoothController.getInstance().parseResponse("$E6,1,36,5,2026-12-18 12:02:00,3,200\r\n");
        // A type 3 result code goes to the power callback and type 4 to the return-car one. Only
        // the type 3 frame's time ends up in BLEValue; the later frame's x does not replace it.
        BluetoothController.getInstance().parseResponse("$E6,1,36,6,x,4,208\r\n");
        // too short to tell its type: dropped
        BluetoothController.getInstance().parseResponse("$E6,1\r\n");
        assertEquals("[control B81 500, power 200, return 208]", heard.toString());
        assertEquals("2026-12-18 12:02:00", BluetoothController.getInstance().BLEValue);
    }

    @Test
    public void bleStatusReportIsReadFromItsBcdAndBitFields() {
        // An 11-byte zero header is followed by the 28 data bytes, copied in at offset 11.
        byte[] frame = new byte[11 + 28];
        byte[] data = {
                0x24, 0x12, 0x18, 0x12, 0x00, 0x05,     // 2024-12-18 12:00:05
                0x39, 0x55, 0x31, 0x40,                 // 39°55.3140'
                0x11, 0x62, 0x66, 0x16,                 // 116°26.616'
                0x01, 0x23,                             // 12.3 km/h
                0x00, (byte) 0x90,                      // heading 90
                0x00, 0x50,                             // altitude
                0x01,                                   // fixed
                0x00, 0x03, (byte) 0xE8,                // 100.0 km (hex, tenths)
                (byte) 0x81,                            // handbrake up, ACC on, door shut
                0x00,
                0x7E,                                   // 126: 12 V
                0x5F};                                  // signal 31 (low 6 bits)
        System.arraycopy(data, 0, frame, 11, data.length);
        String[] params = CarBleController.getInstance().parseStatusReport(frame);
        // Positions go from degrees and minutes to decimal degrees with six places: 26.616 minutes
        // is 0.4436 of a degree, giving 116.443600, and 55.3140 minutes gives 39.921900. The
        // mileage bytes read as 1000 tenths, which is 100.0. The value 126 becomes "12", in whole
        // volts, and 0x5F keeps its low six bits, which is 31.
        assertArrayEquals(new String[]{"2024-12-18 12:00:05", "116.443600", "39.921900", "12.3", "90", "1",
                "100.0", "1", "0", "1", "0", "12", "31"}, params);
        // A 38-byte array is one byte short of header plus data, so it gives null.
        assertNull(CarBleController.getInstance().parseStatusReport(new byte[38]));
        // Neither call reaches the listener.
        assertTrue(heard.isEmpty());
    }
}
