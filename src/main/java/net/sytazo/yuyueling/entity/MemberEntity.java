/*
 * A member profile whose getters fill several gaps on read: nickname, remark, headimg, _auth and
 * _extended get defaults that are stored back into the fields, so the first read changes the
 * object. The other getters return null when unset.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.R;
import net.sytazo.model.MemberAccountEntity;
import net.sytazo.model.MemberAuthEntity;
import net.sytazo.model.MemberExtendedEntity;

public class MemberEntity extends BaseEntity {

    private String userid;
    private String account;
    private String token;
    private String area;
    private String nickname;
    private String hash;
    private String address; // 地址
    private String email;
    private String gender;// 性别
    private String firstname; // 姓名
    private String lastname;
    private String age; // 年龄
    private String birthday; // 生日
    private String remark;
    private String phone;
    private String headimg;
    private String name; // 合并显示
    private String fans_count;// 粉丝数
    private String follows_count; // 关注数
    private String collection_count;
    private String invite_code;
    private String visit_count;
    /**
     * This type and the two below come from the net.sytazo.model imports, and a single-type import
     * wins over a same-named class in this package.
     */
    private List<MemberAuthEntity> _auth;
    private MemberAccountEntity _account;
    private MemberExtendedEntity _extended;
    private String token_buffer;

    public String getToken_buffer() {
        return token_buffer;
    }

    /**
     * Creates and keeps an empty object on the first call, so edits made to the returned object
     * stay with this member.
     */
    public MemberExtendedEntity get_extended() {
        if (_extended == null) {
            _extended = new MemberExtendedEntity();
        }
        return _extended;
    }

    public List<MemberAuthEntity> get_auth() {
        if (_auth == null) {
            _auth = new ArrayList<>();
        }
        return _auth;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getToken() {
        return token;
    }

    public String getCollection_count() {
        return collection_count;
    }

    /**
     * Stores 匿名 in the field, so after this call getName gives 匿名 instead of account when name and
     * firstname are empty.
     */
    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            nickname = "匿名";
        }
        return nickname;
    }

    public String getHash() {
        return hash;
    }

    public String getRemark() {
        if (TextUtils.isEmpty(remark)) {
            // The default slogan comes from string resources through App.get(), so this getter
            // depends on that application object.
            remark = App.get().getString(R.string.main_slogan);
        }
        return remark;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        // Only the exact value "M" yields 男; null, "m" or any other value yields 女.
        return "M".equals(gender) ? "男" : "女";
    }

    public String getHeadImg() {
        if (TextUtils.isEmpty(headimg)) {
            // An empty or null value becomes a bundled asset URI and is stored, so
            // setHeadImg(null) followed by a read returns this path.
            headimg = "file:///android_asset/images/default_head_img.png";
        }
        return headimg;
    }

    public void setHeadImg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * Returns the first non-empty of name, firstname and nickname, then account without any check.
     * For example, name "", firstname null and nickname "abc" give "abc", and if all three are
     * empty the result is account, which can be null.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(firstname)) {
            return firstname;
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return account;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollows_count() {
        return follows_count;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getVisit_count() {
        return visit_count;
    }

}
