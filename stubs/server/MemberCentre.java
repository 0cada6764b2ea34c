/*
 * Part of the stand-in backend server (see StandInServer): the member centre. Personal centre,
 * file upload (multipart, stored and answered with a path), head photo, nickname, phone change with
 * its SMS code, password change, the app version check, identity certification (censor status,
 * ID number check, credit authorisation page and the page itself, which records a score,
 * licence submission), violations and feedback.
 * Seeded from the "memberCentre" key of data.json; members are those of server.members.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class MemberCentre {

    public static class Violation {
        public String illegalId;
        public String memberNo;
        public String illegalTime;
        public String illegalType;
        public String illegalDetail;
        public String illegalLocation;
        public String carBrandName;
        public String carModelName;
        public String carPlateNo;
        public String processingStatus;
        public int illegalFines;
        public int pointsDeduction;
    }

    public static class Feedback {
        public String memberNo;
        public String memberName;
        public String mobilePhone;
        public String content;
        public String createTime;
        public String replyContent;
        public String replyTime;
    }

    /** One licence submission, as the certification screens send it. */
    public static class Certification {
        public String memberNo;
        public String idCard;
        public String memberName;
        public String licenseId;
        public String paperName;
        public List<File> files = new ArrayList<>();
    }

    private static final Gson GSON = new Gson();

    private final StandInServer server;
    private final JsonObject seed;
    /** Stored uploads by the path the upload answered with. */
    public final Map<String, File> uploads = new LinkedHashMap<>();
    public final List<Violation> violations = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Certification> certifications = new ArrayList<>();
    /** Sesame credit score by member number; none until the member authorised it. */
    public final Map<String, String> creditScores = new LinkedHashMap<>();
    private final Random random = new Random();
    private final File store;
    private int nextViolation = 1;

    MemberCentre(StandInServer server) throws java.io.IOException {
        this.server = server;
        this.seed = server.data.getAsJsonObject("memberCentre");
        store = Files.createTempDirectory("standin-files").toFile();
        store.deleteOnExit();
        for (JsonElement element : seed.getAsJsonArray("profiles")) {
            JsonObject p = element.getAsJsonObject();
            Members.Member member = server.members.byPhone.get(p.get("mobilePhone").getAsString());
            member.memberName = p.get("memberName").getAsString();
            member.idCard = p.get("idCard").getAsString();
            member.memberPoint = p.get("memberPoint").getAsInt();
        }
        for (JsonElement element : seed.getAsJsonArray("violations")) {
            JsonObject v = element.getAsJsonObject();
            Violation violation = GSON.fromJson(v, Violation.class);
            violation.memberNo = server.members.byPhone.get(v.get("mobilePhone").getAsString()).memberNo;
            addViolation(violation);
        }
        for (JsonElement element : seed.getAsJsonArray("feedbacks")) {
            JsonObject f = element.getAsJsonObject();
            Feedback feedback = GSON.fromJson(f, Feedback.class);
            Members.Member member = server.members.byPhone.get(feedback.mobilePhone);
            feedback.memberNo = member.memberNo;
            feedback.memberName = member.memberNick;
            feedbacks.add(feedback);
        }
        server.route("app/member/personalCenter.do", this::personalCenter);
        server.route("upload/uploadFileNew.do", this::upload);
        server.route("app/member/uploadHeadPhoto.do", this::headPhoto);
        server.route("app/member/updateNickname.do", this::nickname);
        server.route("app/member/updatePhone.do", this::updatePhone);
        server.route("app/member/updatePassword.do", this::updatePassword);
        server.route("checkForUpdate/checkForUpdate.do", this::checkForUpdate);
        server.route("app/member/searchMemberCensor.do", this::memberCensor);
        server.route("app/member/validationIdCard.do", this::checkIdCard);
        server.route("app/member/getZhimaAuthorizePageUrl.do", this::authorisationUrl);
        server.page("zhima/authorize.html", this::authorisationPage);
        server.route("app/member/uploadLicenseAndUrl.do", this::uploadLicense);
        server.route("app/carIllegal/carIllegalPage.do", this::violationPage);
        server.route("app/carIllegal/carIllegalDetail.do", this::violationDetail);
        server.route("app/customerFeedback/seeMemberFeedback.do", this::feedbackList);
        server.route("app/customerFeedback/addMemberFeedback.do", this::addFeedback);
    }

    public Violation addViolation(Violation violation) {
        violation.illegalId = "IL" + (nextViolation++);
        violations.add(violation);
        return violation;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private Members.Member member(Map<String, String> form) {
        String memberNo = form.get("memberNo");
        return memberNo == null ? null : server.members.byNo(memberNo);
    }

    private Map<String, Object> personalCenter(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("memberNo", member.memberNo);
        bean.put("memberNick", member.memberNick);
        bean.put("memberName", member.memberName);
        bean.put("memberPhotoUrl", member.memberPhotoUrl);
        bean.put("mobilePhone", member.mobilePhone);
        bean.put("idCard", member.idCard);
        bean.put("levelName", member.levelName);
        bean.put("censorStatus", member.censorStatus);
        bean.put("memberBalance", member.memberBalance);
        bean.put("memberPoint", member.memberPoint);
        return StandInServer.ok(bean);
    }

    /** Keeps the file sent as "qqfile" under storePath and answers with its path. */
    private Map<String, Object> upload(Map<String, String> form) throws Exception {
        String received = form.get("qqfile");
        String name = form.get("qqfile.filename");
        if (received == null || name == null || !new File(received).isFile()) {
            return StandInServer.fail("没有收到文件");
        }
        String folder = form.get("storePath") == null ? "files" : form.get("storePath");
        String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        String path = folder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + suffix;
        File kept = new File(store, path.replace('/', '_'));
        Files.move(new File(received).toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        kept.deleteOnExit();
        uploads.put(path, kept);
        return StandInServer.ok(path);
    }

    private Map<String, Object> headPhoto(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        String url = form.get("memberPhotoUrl");
        if (url == null || !uploads.containsKey(url)) {
            return StandInServer.fail("头像图片不存在");
        }
        member.memberPhotoUrl = url;
        return StandInServer.ok(null);
    }

    private Map<String, Object> nickname(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        String nick = form.get("nickName");
        if (nick == null || nick.trim().isEmpty()) {
            return StandInServer.fail("昵称不能为空");
        }
        member.memberNick = nick.trim();
        return StandInServer.ok(null);
    }

    private Map<String, Object> updatePhone(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        String phone = form.get("mobilePhone");
        if (member.idCard.isEmpty() || !member.idCard.equalsIgnoreCase(form.get("idCard"))) {
            return StandInServer.fail("身份证号与认证信息不一致");
        }
        if (server.members.byPhone.containsKey(phone)) {
            return StandInServer.fail("该手机号已注册");
        }
        if (!server.members.useCode(phone, "3", form.get("veCode"))) {
            return StandInServer.fail("验证码错误");
        }
        server.members.byPhone.remove(member.mobilePhone);
        member.mobilePhone = phone;
        server.members.byPhone.put(phone, member);
        return StandInServer.ok(null);
    }

    /** A wrong old password answers -1, which the screen shows. */
    private Map<String, Object> updatePassword(Map<String, String> form) throws Exception {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        if (!member.passwordMd5.equals(Members.decrypt(form.get("password")))) {
            return StandInServer.reply(-1, "原密码错误", null);
        }
        String newMd5 = Members.decrypt(form.get("passwordNew"));
        if (!newMd5.equals(Members.decrypt(form.get("passwordNews")))) {
            return StandInServer.fail("两次输入的新密码不相同");
        }
        member.passwordMd5 = newMd5;
        return StandInServer.reply(1, "密码修改成功，请重新登录", null);
    }

    private Map<String, Object> checkForUpdate(Map<String, String> form) {
        JsonObject v = seed.getAsJsonObject("appVersion");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("build", v.get("build").getAsInt());
        bean.put("version", v.get("version").getAsString());
        bean.put("changelog", v.get("changelog").getAsString());
        bean.put("update_url", server.url() + v.get("apk").getAsString());
        bean.put("md5", v.get("md5").getAsString());
        bean.put("adFileSize", v.get("adFileSize").getAsDouble());
        bean.put("force", v.get("force").getAsBoolean());
        return StandInServer.ok(bean);
    }

    private Map<String, Object> memberCensor(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        JsonObject certificate = seed.getAsJsonObject("certificate");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("censorStatus", member.censorStatus);
        bean.put("cencorMemo", member.censorStatus == 3 ? "证件照片不清晰，请重新上传" : "");
        bean.put("creditScore", creditScores.containsKey(member.memberNo) ? creditScores.get(member.memberNo) : "");
        bean.put("isPapers", certificate.get("isPapers").getAsInt());
        bean.put("papers", certificate.get("papers"));
        return StandInServer.ok(bean);
    }

    /** Code 0 lets the app go on: no other member holds this ID number. */
    private Map<String, Object> checkIdCard(Map<String, String> form) {
        String idCard = form.get("idCardNo");
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return StandInServer.reply(1, "身份证号格式不正确", null);
        }
        for (Members.Member member : server.members.byPhone.values()) {
            if (member.idCard.equalsIgnoreCase(idCard) && member.censorStatus != 0) {
                return StandInServer.reply(1, "该身份证号已被认证", null);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("enddate", "");
        bean.put("validCode", "");
        return StandInServer.reply(0, "身份证号可以使用", bean);
    }

    private Map<String, Object> authorisationUrl(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        return StandInServer.ok(server.url() + "zhima/authorize.html?memberNo=" + member.memberNo);
    }

    /**
     * The credit authorisation page the URL above opens: loading it authorises, recording a score
     * for the member it names; its script then hands back to the app (jsCallNative.callAndroid).
     */
    private String authorisationPage(Map<String, String> query) {
        Members.Member member = server.members.byNo(query.get("memberNo"));
        if (member == null) {
            return "<html><body><p>会员不存在</p></body></html>";
        }
        String score = creditScores.computeIfAbsent(member.memberNo, no -> String.valueOf(350 + random.nextInt(601)));
        return "<html><body><p>芝麻分 " + score + "，授权成功</p>"
                + "<script>jsCallNative.callAndroid();</script></body></html>";
    }

    private Map<String, Object> uploadLicense(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        if (member.censorStatus == 1 || member.censorStatus == 2) {
            return StandInServer.fail("认证资料已提交，请勿重复提交");
        }
        String idCard = form.get("idCard");
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]") || empty(form.get("memberName"))) {
            return StandInServer.fail("姓名或身份证号不正确");
        }
        if (empty(form.get("licenseId"))) {
            return StandInServer.fail("请填写档案编号");
        }
        Certification certification = new Certification();
        for (String key : new String[]{"pathUrl1", "pathUrl2"}) {
            File file = uploads.get(form.get(key));
            if (file == null) {
                return StandInServer.fail("证件照片未上传");
            }
            certification.files.add(file);
        }
        if (seed.getAsJsonObject("certificate").get("isPapers").getAsInt() == 1) {
            File paper = uploads.get(form.get("paperUrl"));
            if (paper == null || empty(form.get("paperName"))) {
                return StandInServer.fail("请上传其他证件照片");
            }
            certification.files.add(paper);
        }
        certification.memberNo = member.memberNo;
        certification.idCard = idCard;
        certification.memberName = form.get("memberName");
        certification.licenseId = form.get("licenseId");
        certification.paperName = form.get("paperName");
        certifications.add(certification);
        member.idCard = idCard;
        member.memberName = certification.memberName;
        member.censorStatus = 2;
        return StandInServer.reply(1, "认证资料已提交，请等待审核", null);
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    private Map<String, Object> violationPage(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        List<Violation> mine = new ArrayList<>();
        int unprocessed = 0;
        for (Violation violation : violations) {
            if (violation.memberNo.equals(member.memberNo)) {
                mine.add(violation);
                if ("未处理".equals(violation.processingStatus)) {
                    unprocessed++;
                }
            }
        }
        int pageNo = Math.max(1, number(form.get("pageNo"), 1));
        int pageSize = Math.max(1, number(form.get("pageSize"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            Violation v = mine.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("illegalId", v.illegalId);
            row.put("illegalTime", v.illegalTime);
            row.put("illegalDetail", v.illegalDetail);
            row.put("carBrandName", v.carBrandName);
            row.put("carModelName", v.carModelName);
            row.put("carPlateNo", v.carPlateNo);
            row.put("processingStatus", v.processingStatus);
            rows.add(row);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("carIllegalVos", rows);
        bean.put("illegalSize", mine.size());
        bean.put("illStatusSize", unprocessed);
        return StandInServer.ok(bean);
    }

    private Map<String, Object> violationDetail(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        for (Violation v : violations) {
            if (v.illegalId.equals(form.get("illegalID")) && v.memberNo.equals(member.memberNo)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("illegalLocation", v.illegalLocation);
                bean.put("illegalTime", v.illegalTime);
                bean.put("processingStatus", v.processingStatus);
                bean.put("illegalDetail", v.illegalDetail);
                bean.put("illegalFines", v.illegalFines);
                bean.put("pointsDeduction", v.pointsDeduction);
                bean.put("illegalType", v.illegalType);
                return StandInServer.ok(bean);
            }
        }
        return StandInServer.fail("违章记录不存在");
    }

    /** Ten a page, newest first. */
    private Map<String, Object> feedbackList(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        List<Feedback> mine = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (feedbacks.get(i).memberNo.equals(member.memberNo)) {
                mine.add(feedbacks.get(i));
            }
        }
        int pageNo = Math.max(1, number(form.get("pageNo"), 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * 10; i < Math.min(mine.size(), pageNo * 10); i++) {
            Feedback f = mine.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("content", f.content);
            row.put("createTime", f.createTime);
            row.put("replyContent", f.replyContent);
            row.put("replyTime", f.replyTime);
            rows.add(row);
        }
        return StandInServer.ok(rows);
    }

    private Map<String, Object> addFeedback(Map<String, String> form) {
        Members.Member member = member(form);
        if (member == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        String content = form.get("content");
        if (empty(content)) {
            return StandInServer.fail("请填写反馈内容");
        }
        if (content.length() > 200) {
            return StandInServer.fail("反馈内容不能超过200字");
        }
        Feedback feedback = new Feedback();
        feedback.memberNo = member.memberNo;
        feedback.memberName = form.get("memberName");
        feedback.mobilePhone = form.get("mobilePhone");
        feedback.content = content;
        feedback.createTime = now();
        feedbacks.add(feedback);
        return StandInServer.reply(1, "提交成功", null);
    }
}
