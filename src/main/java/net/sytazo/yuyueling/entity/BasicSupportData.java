/*
 * Holds the app's support lookup tables: string-to-string maps such as forum, consult, zizhi, flag
 * and idtype, a feedback list, a product map of keys to id arrays, and forum second-level entries.
 * Each getter replaces a null field with an empty ArrayMap or ArrayList and returns that same
 * instance. Callers of a getter therefore never receive null, and entries they add stay in this
 * object. The fields are also public, so reading them directly skips this step and can give null.
 */
package net.sytazo.yuyueling.entity;

import net.sytazo.model.BaseEntity;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicSupportData extends BaseEntity {


    public Map<String, List<forumSecondEntity>> getForumSecond() {
        if(forumSecond == null) forumSecond = new ArrayMap<>();
        return forumSecond;
    }

    public Map<String, String> getForum() {
        if(forum == null) forum = new ArrayMap<>();
        return forum;
    }
    public Map<String, String> getAudio() {
        if(audio == null) audio = new ArrayMap<>();
        return audio;
    }

    public Map<String, String> getVideo() {
        if(video == null) video = new ArrayMap<>();
        return video;
    }

    public Map<String, String> getBook() {
        if(book == null) book = new ArrayMap<>();
        return book;
    }

    public Map<String, String> getCeshi() {
        if(ceshi == null) ceshi = new ArrayMap<>();
        return ceshi;
    }

    /**
     * Returns the consult map's value for id, or null when id is absent; ConsultEntity.foreachTag
     * uses it to turn category ids into display text.
     */
    public String getConsultItem(String id) {
        return getConsult().get(id);
    }
    public Map<String, String> getConsult() {
        if(consult == null) consult = new ArrayMap<>();
        return consult;
    }

    public String getZizhiItem(String id) {
        return getZizhi().get(id);
    }
    public Map<String, String> getZizhi() {
        if(zizhi == null) zizhi = new ArrayMap<>();
        return zizhi;
    }

    public Map<String, String> flag;

    public Map<String, String> getFlag() {
        if( flag == null) {
            flag = new ArrayMap<>();
        }
        return flag;
    }

    public Map<String, String> culture;

    public Map<String, String> getCulture() {
        if( culture == null) {
            culture = new ArrayMap<>();
        }
        return culture;
    }

    public Map<String, String> idtype;

    public Map<String, String> getIdType() {
        if( this.idtype == null) {
            this.idtype = new ArrayMap<>();
        }
        return idtype;
    }

    public List<String> feedback;
    public List<String> getFeedback() {
        if(feedback == null) feedback = new ArrayList<>();
        return feedback;
    }

    public Map<String, String[]> product;
    public Map<String, String[]> getProduct() {
        if(product == null) product = new ArrayMap<>();
        return product;
    }

    /**
     * Scans every key. The break only leaves the inner loop, so when id appears under several keys
     * the last one in the map's iteration order wins. An empty string is returned when no array
     * contains id. Example: {"A": ["1","2"], "B": ["3"]} with id "3" returns "B".
     */
    public String getProductCategoryName(String id) {
        String prod_cat_name = "";
        for (Map.Entry<String, String[]> p:getProduct().entrySet()) {
            for( int m=0;m< p.getValue().length; m++) {
                String prod_id = p.getValue()[m];
                if(prod_id.equals(id)) {
                    prod_cat_name = p.getKey();
                    break;
                }
            }
        }
        return prod_cat_name;
    }

    public Map<String, String> forum;
    public Map<String, List<forumSecondEntity>> forumSecond;
    public Map<String, String> audio;
    public Map<String, String> video;
    public Map<String, String> book;
    public Map<String, String> ceshi;
    public Map<String, String> consult;
    public Map<String, String> zizhi;

    /**
     * Non-static inner class for one second-level forum entry with id, classname and parent_id;
     * forumSecond keeps lists of these under string keys.
     */
    public class forumSecondEntity {
        private String parent_id;

        private String classname;

        public String getClassname() {
            return classname;
        }

        public void setClassname(final String classname) {
            this.classname = classname;
        }

        public String getId() {
            return id;
        }

        public void setId(final String id) {
            this.id = id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(final String parent_id) {
            this.parent_id = parent_id;
        }

        private String id;
    }

}
