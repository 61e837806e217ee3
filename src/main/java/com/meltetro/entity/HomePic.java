/*
 * Mirrors a content record whose field names keep underscores, such as content_title and
 * attach_path. Each field has one getter and one setter, and toString prints all sixteen fields.
 * Under JavaBeans naming, getContent_title maps to the property content_title, so property names
 * derived from the accessors match the field names exactly. Two fields are int and the rest are
 * String. An unset instance therefore reports 0 for content_status and id but null for every text
 * field.
 */
package com.meltetro.entity;

import java.io.Serializable;

public class HomePic implements Serializable {

    /**
     * The date and time fields are kept as text. Nothing here parses them or orders
     * content_add_datetime against content_update_datetime or content_publish_time.
     */
    private String content_add_datetime;
    private String content_update_user;
    private String content_source;
    private String content_source_link;
    private String content_title;
    /**
     * An int, so 0 is both the default and a possible real status; the class cannot tell an unset
     * status from one set to 0.
     */
    private int content_status;
    private String content_create_user;
    private String content_update_datetime;
    /**
     * Also defaults to 0 rather than null. A check for a missing id must either treat 0 as absent
     * or track assignment separately.
     */
    private int id;
    private String content_author;
    private String external_link_title;
    private String content_summary;
    private String content_txt;
    /**
     * A single string even though the name is plural; this class never splits whatever list it may
     * contain.
     */
    private String channel_ids;
    /**
     * Stored as given and never joined to any base, so a relative value stays relative.
     */
    private String attach_path;
    private String content_publish_time;


    public String getContent_add_datetime() {
        return content_add_datetime;
    }

    public void setContent_add_datetime(String content_add_datetime) {
        this.content_add_datetime = content_add_datetime;
    }

    public String getContent_update_user() {
        return content_update_user;
    }

    public void setContent_update_user(String content_update_user) {
        this.content_update_user = content_update_user;
    }

    public String getContent_source() {
        return content_source;
    }

    public void setContent_source(String content_source) {
        this.content_source = content_source;
    }

    public String getContent_source_link() {
        return content_source_link;
    }

    public void setContent_source_link(String content_source_link) {
        this.content_source_link = content_source_link;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public int getContent_status() {
        return content_status;
    }

    public void setContent_status(int content_status) {
        this.content_status = content_status;
    }

    public String getContent_create_user() {
        return content_create_user;
    }

    public void setContent_create_user(String content_create_user) {
        this.content_create_user = content_create_user;
    }

    public String getContent_update_datetime() {
        return content_update_datetime;
    }

    public void setContent_update_datetime(String content_update_datetime) {
        this.content_update_datetime = content_update_datetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent_author() {
        return content_author;
    }

    public void setContent_author(String content_author) {
        this.content_author = content_author;
    }

    public String getExternal_link_title() {
        return external_link_title;
    }

    public void setExternal_link_title(String external_link_title) {
        this.external_link_title = external_link_title;
    }

    public String getContent_summary() {
        return content_summary;
    }

    public void setContent_summary(String content_summary) {
        this.content_summary = content_summary;
    }

    public String getContent_txt() {
        return content_txt;
    }

    public void setContent_txt(String content_txt) {
        this.content_txt = content_txt;
    }

    public String getChannel_ids() {
        return channel_ids;
    }

    public void setChannel_ids(String channel_ids) {
        this.channel_ids = channel_ids;
    }

    public String getAttach_path() {
        return attach_path;
    }

    public void setAttach_path(String attach_path) {
        this.attach_path = attach_path;
    }

    public String getContent_publish_time() {
        return content_publish_time;
    }

    public void setContent_publish_time(String content_publish_time) {
        this.content_publish_time = content_publish_time;
    }

    @Override
    public String toString() {
        // Ints print bare and strings in single quotes, e.g. content_status=1 next to
        // content_title='x'. content_txt is printed whole, so a long body makes this string just
        // as long.
        return "HomePic{" +
                "content_add_datetime='" + content_add_datetime + '\'' +
                ", content_update_user='" + content_update_user + '\'' +
                ", content_source='" + content_source + '\'' +
                ", content_source_link='" + content_source_link + '\'' +
                ", content_title='" + content_title + '\'' +
                ", content_status=" + content_status +
                ", content_create_user='" + content_create_user + '\'' +
                ", content_update_datetime='" + content_update_datetime + '\'' +
                ", id=" + id +
                ", content_author='" + content_author + '\'' +
                ", external_link_title='" + external_link_title + '\'' +
                ", content_summary='" + content_summary + '\'' +
                ", content_txt='" + content_txt + '\'' +
                ", channel_ids='" + channel_ids + '\'' +
                ", attach_path='" + attach_path + '\'' +
                ", content_publish_time='" + content_publish_time + '\'' +
                '}';
    }
}
