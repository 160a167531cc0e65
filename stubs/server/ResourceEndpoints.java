/*
 * Stand-in for the app's REST backend, the common resource table (api/Common/getResource): the
 * voice-signature scripts and backgrounds, the speed-matching switches, the job, income and
 * interest dictionaries, the invitation and intimacy texts, the copyright line, and the address of
 * the beauty resource package. The files it names (background and poster pictures, the package: a
 * zip of placeholder model files, no real model) are made here at start and served under upload/.
 * Part of the in-memory backend replacement (BackendServer).
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ResourceEndpoints {
    private ResourceEndpoints() {}

    /** The scripts a voice signature is read from. */
    public static final List<String> SCRIPTS = List.of(
            "你好，很高兴认识你。我喜欢安静的午后，一杯茶，一本书。",
            "如果你也喜欢旅行，我们可以一起去看海，听风的声音。",
            "生活不只有眼前的忙碌，还有晚风、星空和愿意倾听的人。");
    /** Where the beauty resource package is served, and the placeholder files it holds. */
    public static final String BEAUTY_PACKAGE = "upload/meiyan_resource_v1.zip";
    public static final List<String> BEAUTY_FILES = List.of("cosmos/model/face_detect.model", "cosmos/model/face_align.model");

    public static void register(BackendServer server) {
        List<Map<String, Object>> backgrounds = new ArrayList<>();
        int[] colours = {0xFF5C6BC0, 0xFF26A69A, 0xFFEC407A};
        for (int i = 0; i < colours.length; i++) {
            String path = "upload/voice_sign_bg_" + (i + 1) + ".png";
            server.putFile(path, picture(colours[i]));
            backgrounds.add(Map.of("imgage", server.baseUrl() + path));
        }
        server.putFile("upload/invite_poster_1.png", picture(0xFFFF7043));
        server.putFile(BEAUTY_PACKAGE, beautyPackage());

        String cardHome = "1".equals(System.getProperty("backend.cardHome")) ? "1" : "0";
        server.on("api/Common/getResource", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invitecon", "邀请好友注册并填写你的邀请码，好友充值后你可获得相应奖励。");
            data.put("invitation_poster_url_list", List.of(server.baseUrl() + "upload/invite_poster_1.png"));
            data.put("intimacy_explain", "互相聊天、送礼物都会增加亲密度；亲密度越高，能解锁的互动越多。");
            data.put("copyright", "Copyright © 2026 All Rights Reserved");
            data.put("open_audio_speed", "1");
            data.put("open_video_speed", "1");
            data.put("open_10_second_speed", "1");
            data.put("open_card_home", cardHome);
            data.put("occupation_list", dictionary("学生", "IT/互联网", "教师", "医生", "设计师", "公务员", "金融", "自由职业", "其他"));
            data.put("annual_income_list", dictionary("5万以下", "5-10万", "10-20万", "20-50万", "50万以上"));
            data.put("interest_list", dictionary("旅行", "电影", "音乐", "美食", "健身", "游戏", "阅读", "摄影", "宠物"));
            data.put("voice_sign_bg", backgrounds);
            List<Map<String, Object>> scripts = new ArrayList<>();
            for (String s : SCRIPTS) scripts.add(Map.of("title", s));
            data.put("voice_sign_script", scripts);
            data.put("meiyan_url", server.baseUrl() + BEAUTY_PACKAGE);
            return data;
        });
    }

    /** Dictionary entries {id, name}, ids counted from "1". */
    private static List<Map<String, Object>> dictionary(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(Map.of("id", String.valueOf(i + 1), "name", names[i]));
        return list;
    }

    /** A plain picture of one colour (PNG). */
    private static byte[] picture(int argb) {
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return BackendServer.png(image);
    }

    /** The beauty resource package: each placeholder model file says what it is. */
    private static byte[] beautyPackage() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : BEAUTY_FILES) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("placeholder for " + name + ": the beauty SDK is a stand-in, no model is loaded\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
