/*
 * Part of the stand-in backend server (see StandInServer): the members, their log in and the
 * trigger events, the SMS codes (kept per phone, with the job they were sent for, and returned to
 * the app, which checks them too), register with an optional invitation code and the forgotten
 * password reset. Passwords come as the app sends them, AES(MD5) in Base64; the store keeps the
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
import java.util.Random;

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
        /** 1 once the car deposit is paid (the wallet's deposit); payment stand-ins answer unpaid, tests set it */
        public int depositStatus;
        public double memberBalance;
        public int memberPoint;
        public String invitationCode;
        public String invitedBy;
        /** "1" while the member may use cars, "0" once suspended */
        public String userIllegal = "1";
    }

    /** An SMS code sent to a phone; tag is the job: "1" register, "2" reset password, "3" new phone. */
    public static class SmsCode {
        public final String code;
        public final String tag;

        SmsCode(String code, String tag) {
            this.code = code;
            this.tag = tag;
        }
    }

    public final Map<String, Member> byPhone = new LinkedHashMap<>();
    public final List<String[]> triggerEvents = new ArrayList<>();
    public final Map<String, SmsCode> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextNo = 10001;

    Members(StandInServer server) {
        for (JsonElement element : server.data.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            Member member = add(m.get("mobilePhone").getAsString(), MD5.Md5_(m.get("password").getAsString()));
            member.memberNick = m.get("memberNick").getAsString();
            member.censorStatus = m.get("censorStatus").getAsInt();
            member.memberBalance = m.get("memberBalance").getAsDouble();
            member.userIllegal = m.get("userIllegal").getAsString();
        }
        server.route("app/member/login.do", this::login);
        server.route("app/member/getTriggerEvent.do", this::triggerEvent);
        server.route("app/member/sendVerificationCode.do", this::sendCode);
        server.route("app/member/register.do", this::register);
        server.route("app/member/forgetPassword.do", this::forgetPassword);
    }

    public Member add(String phone, String passwordMd5) {
        Member member = new Member();
        member.memberNo = "M" + nextNo++;
        member.mobilePhone = phone;
        member.passwordMd5 = passwordMd5;
        member.memberNick = phone;
        member.invitationCode = "Y" + member.memberNo.substring(1);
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

    public Member byInvitationCode(String code) {
        for (Member member : byPhone.values()) {
            if (member.invitationCode.equalsIgnoreCase(code)) {
                return member;
            }
        }
        return null;
    }

    private Map<String, Object> sendCode(Map<String, String> form) {
        String phone = form.get("mobilePhone");
        String tag = form.get("tag");
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return StandInServer.fail("手机号格式不正确");
        }
        if (("1".equals(tag) || "3".equals(tag)) && byPhone.containsKey(phone)) {
            return StandInServer.fail("该手机号已注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new SmsCode(code, tag));
        return StandInServer.reply(1, "验证码已发送", code);
    }

    /** Takes the phone's code if it was sent for this job and matches; a used code is gone. */
    boolean useCode(String phone, String tag, String code) {
        SmsCode sent = codes.get(phone);
        if (sent == null || !sent.tag.equals(tag) || !sent.code.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Map<String, Object> register(Map<String, String> form) throws Exception {
        String phone = form.get("mobilePhone");
        String invitation = form.get("invitationCode");
        if (byPhone.containsKey(phone)) {
            return StandInServer.fail("该手机号已注册");
        }
        Member inviter = null;
        if (invitation != null && !invitation.isEmpty()) {
            inviter = byInvitationCode(invitation);
            if (inviter == null) {
                return StandInServer.reply(5, "邀请码不存在", null);
            }
        }
        if (!useCode(phone, "1", form.get("veCode"))) {
            return StandInServer.reply(2, "验证码错误", null);
        }
        Member member = add(phone, decrypt(form.get("password")));
        member.invitedBy = inviter == null ? null : inviter.memberNo;
        return StandInServer.reply(1, "注册成功", member);
    }

    private Map<String, Object> forgetPassword(Map<String, String> form) throws Exception {
        String phone = form.get("mobilePhone");
        Member member = byPhone.get(phone);
        if (member == null) {
            return StandInServer.fail("该手机号尚未注册");
        }
        if (!useCode(phone, "2", form.get("veCode"))) {
            return StandInServer.reply(2, "验证码错误，请重新获取", null);
        }
        member.passwordMd5 = decrypt(form.get("password"));
        return StandInServer.reply(1, "密码修改成功", null);
    }
}
