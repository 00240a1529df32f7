/*
 * What the game gives when a role is created or upgraded.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGRoleCallBackInf;

/**
 * Carries the role's name and level plus the callback the channel answers on; the fields are final
 * and there are no setters.
 */
public class SGRoleParam {
    private final String roleName;
    private final int level;
    /**
     * This callback gets onCreate when the param goes to roleCreate, and onUpgrade when it goes to
     * roleUpgrade.
     */
    private final SGRoleCallBackInf callBack;

    public SGRoleParam(String roleName, int level, SGRoleCallBackInf callBack) {
        this.roleName = roleName;
        this.level = level;
        this.callBack = callBack;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getLevel() {
        return level;
    }

    public SGRoleCallBackInf getCallBack() {
        return callBack;
    }
}
