/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.security.service.impl;

import com.zennomex.hap.security.IUserSecurityStrategy;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The sign-in checks the program holds as beans (the stand-in brings none of its own).
 */
@Component
public class UserSecurityStrategyManager {

    @Autowired(required = false)
    private List<IUserSecurityStrategy> strategies = new ArrayList<>();

    public List<IUserSecurityStrategy> getUserSecurityStrategyList() {
        return strategies;
    }
}
