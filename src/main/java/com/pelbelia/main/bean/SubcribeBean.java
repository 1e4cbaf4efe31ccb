/*
 * One subscription row as parsed from the API reply: a nickname and an addtime text.
 */
package com.pelbelia.main.bean;

public class SubcribeBean {
    public String user_nickname;
    public String addtime;
}
