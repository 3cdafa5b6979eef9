/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.security;

import com.zennomex.hap.account.dto.User;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

/**
 * A check at sign-in; a view returned means the sign-in is refused and that view shown.
 */
public interface IUserSecurityStrategy {

    ModelAndView loginVerifyStrategy(User user, HttpServletRequest request);
}
