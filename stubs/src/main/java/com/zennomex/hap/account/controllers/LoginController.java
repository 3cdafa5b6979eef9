/*
 * Stand-in for the missing in-house framework (com.zennomex.hap): only the members the project calls.
 */
package com.zennomex.hap.account.controllers;

import com.zennomex.hap.account.dto.User;
import com.zennomex.hap.account.exception.UserException;
import com.zennomex.hap.account.service.IUserService;
import com.zennomex.hap.system.dto.ResponseData;

import java.sql.Types;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.context.MessageSource;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Sign-in stand-in: checks the user's name and password and puts in the session what the code
 * reads of the signed-in user, and the login history row of the sign-in that sign-out closes.
 */
@RestController
public class LoginController {

    @Autowired
    private IUserService userService;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @PostMapping("/login")
    public ResponseData login(@RequestParam String userName, @RequestParam String password, HttpServletRequest request) {
        User user = new User();
        user.setUserName(userName);
        user.setPassword(password);
        try {
            user = userService.login(user);
        } catch (UserException e) {
            ResponseData answer = new ResponseData(false);
            answer.setMessage(messageSource.getMessage(e.getDescriptionKey(), null, RequestContextUtils.getLocale(request)));
            return answer;
        }
        HttpSession old = request.getSession(false);
        if (old != null) {
            old.invalidate();
        }
        HttpSession session = request.getSession(true);
        session.setAttribute("userId", user.getUserId());
        session.setAttribute("userName", user.getUserName());
        session.setAttribute("roleId", user.getRoleId());
        session.setAttribute("roleIds", new Long[] {user.getRoleId()});
        session.setAttribute("employeeId", user.getEmployeeId());
        session.setAttribute("employeeCode", user.getEmployeeCode());
        session.setAttribute("locale", RequestContextUtils.getLocale(request).toString());
        PreparedStatementCreatorFactory insert = new PreparedStatementCreatorFactory(
                "INSERT INTO sys_user_login (user_id, login_time, ip, user_agent) VALUES (?, NOW(), ?, ?)", Types.BIGINT, Types.VARCHAR, Types.VARCHAR);
        insert.setReturnGeneratedKeys(true);
        KeyHolder loginId = new GeneratedKeyHolder();
        jdbcTemplate.update(insert.newPreparedStatementCreator(new Object[] {user.getUserId(), request.getRemoteAddr(), request.getHeader("User-Agent")}),
                loginId);
        session.setAttribute("loginId", loginId.getKey().longValue());
        return new ResponseData(true);
    }

    @RequestMapping("/logout")
    public ResponseData logout(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        if (session != null) {
            jdbcTemplate.update("UPDATE sys_user_login SET logout_time = NOW() WHERE login_id = ? AND logout_time IS NULL",
                    session.getAttribute("loginId"));
            session.invalidate();
        }
        return new ResponseData(true);
    }
}
