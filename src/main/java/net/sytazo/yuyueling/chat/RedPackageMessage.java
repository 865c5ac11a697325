package net.sytazo.yuyueling.chat;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * Recommendation card sent by MyPlugin and drawn by RedPackageItemProvider: title, cover image,
 * link opened on tap, and a description. Encoded as JSON of these four fields.
 */
public class RedPackageMessage extends MessageContent {
    private String title;
    private String cover;
    private String link;
    private String description;

    public RedPackageMessage() {
    }

    /**
     * Decodes what encode wrote. Null or undecodable data leaves every field null.
     */
    public RedPackageMessage(byte[] data) {
        if (data == null) return;
        try {
            RedPackageMessage m = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), RedPackageMessage.class);
            title = m.title;
            cover = m.cover;
            link = m.link;
            description = m.description;
        } catch (Exception e) {
            Log.d("RedPackageMessage", "decode: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        return GsonUtils.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
