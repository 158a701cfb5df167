/*
 * Carries a list of messages, each with a type, id, title, content, time and mode, as a
 * Serializable bean.
 */
package com.sdk.game.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {

    /**
     * The setter stores the caller's list without copying, so later changes to it show through
     * getDatalist; serializing also needs the list implementation itself to be Serializable.
     */
    private List<DatalistBean> datalist;

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Fields have no access modifier, so other classes in com.sdk.game.bean can read and write
     * them directly, bypassing the setters.
     */
    public static class DatalistBean implements Serializable {

        // 0：底部    1：中间
        int m_type;
        int m_id;
        String m_title;
        String m_content;
        String m_time;
        int mode;

        /**
         * Any int is accepted; a type that was never set reads as 0, the bottom value.
         */
        public void setM_type(int m_type) {
            this.m_type = m_type;
        }

        public void setM_id(int m_id) {
            this.m_id = m_id;
        }

        public void setM_title(String m_title) {
            this.m_title = m_title;
        }

        public void setM_content(String m_content) {
            this.m_content = m_content;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getM_content() {
            return m_content;
        }

        public int getM_id() {
            return m_id;
        }

        public String getM_time() {
            return m_time;
        }

        public String getM_title() {
            return m_title;
        }

        public int getM_type() {
            return m_type;
        }

        public int getMode() {
            return mode;
        }
    }
}
