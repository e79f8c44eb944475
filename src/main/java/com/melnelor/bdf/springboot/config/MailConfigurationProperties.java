/*
 * Holds the spring.mail settings, which Spring Boot binds from properties or command-line options
 * such as --spring.mail.host through the plain setters, matching each field by name. The tests
 * expect a logging sender instead of a real one when the password is missing or the personal name
 * is blank, so these fields are checked together before a real sender is built.
 */
package com.melnelor.bdf.springboot.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 邮件配置。与 Spring Boot 自带的邮件配置共用前缀 spring.mail，host、username、password 同时用于创建 JavaMailSender。
 */
@ConfigurationProperties(prefix = "spring.mail")
public class MailConfigurationProperties {

    /**
     * 邮件服务器主机名
     */
    private String host;

    /**
     * 用户名，同时作为发件人地址
     */
    private String username;

    /**
     * 密码
     */
    private String password;

    /**
     * 发件人姓名
     */
    private String personal;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }
}
