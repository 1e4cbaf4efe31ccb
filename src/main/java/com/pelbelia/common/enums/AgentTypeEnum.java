package com.pelbelia.common.enums;

/**
 * Whom an agent invited: users or anchors.
 */
public enum AgentTypeEnum {
    USER, ANCHOR
}
