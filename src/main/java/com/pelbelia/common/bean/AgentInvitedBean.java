/*
 * One invited person as parsed from the API: a nickname and a profit text.
 */
package com.pelbelia.common.bean;

public class AgentInvitedBean {
    public String user_nickname;
    public String profit;
}
