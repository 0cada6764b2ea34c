/*
 * Part of the stand-in backend server (see StandInServer): the members, their log in and the
 * trigger events. Passwords come as the app sends them, AES(MD5) in Base64; the store keeps the
 * MD5 form, as the app's own MD5.Md5_ makes it.
 */
package server;

import cn.com.gallelia.dpfs.common.utils.encryption.AESCipher;
import cn.com.gallelia.dpfs.common.utils.encryption.MD5;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Members {

    /** The key the app encrypts passwords with. */
    static final String AES_KEY = "AES_KEY_16_BYTES";

    public static class Member {
        public String memberNo;
        public String mobilePhone;
        public String passwordMd5;
        public String memberNick;
        public String memberName = "";
        public String memberPhotoUrl = "";
        public String idCard = "";
        public String levelName = "普通会员";
        public int censorStatus;
        /** 1 once the car deposit is paid; payment stand-ins answer unpaid, tests set it */
        public int depositStatus;
        public double memberBalance;
        public int memberPoint;
    }

    public final Map<String, Member> byPhone = new LinkedHashMap<>();
    public final List<String[]> triggerEvents = new ArrayList<>();
    private int nextNo = 10001;

    Members(StandInServer server) {
        for (JsonElement element : server.data.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            Member member = add(m.get("mobilePhone").getAsString(), MD5.Md5_(m.get("password").getAsString()));
            member.memberNick = m.get("memberNick").getAsString();
            member.censorStatus = m.get("censorStatus").getAsInt();
            member.memberBalance = m.get("memberBalance").getAsDouble();
        }
        server.route("app/member/login.do", this::login);
        server.route("app/member/getTriggerEvent.do", this::triggerEvent);
    }

    public Member add(String phone, String passwordMd5) {
        Member member = new Member();
        member.memberNo = "M" + nextNo++;
        member.mobilePhone = phone;
        member.passwordMd5 = passwordMd5;
        member.memberNick = phone;
        byPhone.put(phone, member);
        return member;
    }

    public Member byNo(String memberNo) {
        for (Member member : byPhone.values()) {
            if (member.memberNo.equals(memberNo)) {
                return member;
            }
        }
        return null;
    }

    /** The MD5 form of a password the app sent encrypted. */
    static String decrypt(String password) throws Exception {
        byte[] plain = AESCipher.aesDecryptBytes(Base64.getDecoder().decode(password),
                AES_KEY.getBytes(StandardCharsets.UTF_8));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private Map<String, Object> login(Map<String, String> form) throws Exception {
        Member member = byPhone.get(form.get("mobilePhone"));
        if (member == null) {
            return StandInServer.fail("该手机号尚未注册");
        }
        if (!member.passwordMd5.equals(decrypt(form.get("password")))) {
            return StandInServer.fail("密码错误");
        }
        return StandInServer.ok(member);
    }

    private Map<String, Object> triggerEvent(Map<String, String> form) {
        if (byNo(form.get("memberNo")) == null) {
            return StandInServer.fail("会员不存在");
        }
        triggerEvents.add(new String[]{form.get("memberNo"), form.get("type")});
        return StandInServer.ok(null);
    }
}
