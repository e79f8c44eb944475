/*
 * Registers one MailMessageSender bean from MailConfigurationProperties. It is an SMTP-backed
 * sender when the host, username, password and personal name are all set, and otherwise a sender
 * that only writes mail details to the log.
 */
package com.melnelor.bdf.springboot.config;

import com.melnelor.bdf.base.common.message.MailMessageSender;
import com.melnelor.bdf.springboot.mail.DefaultMailMessageSender;
import com.melnelor.bdf.springboot.mail.LogMailMessageSender;
import com.melnelor.bdf.util.base.StringUtil;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 动态装配邮件发送器。
 * <p>可以通过指定的配置，自动根据配置装配用于发送邮件的发送器，发送器对象类型为 {@link MailMessageSender}</p>
 * <p> 发送器的选择：</p>
 * <ul>
 * <li>主机名，用户名，密码和邮件发件人姓名均不为空时，使用{@link DefaultMailMessageSender}，用户邮件的发送；</li>
 * <li>上述信息只要有一个不满足条件时，使用 {@link LogMailMessageSender}，输入邮件的业务详细信息到日志当中；</li>
 * </ul>
 * <span>替换实现</span>
 * 当需要替换实现时，可以在项目中声明{@link MailMessageSender}的实现类。
 */
@Configuration
@EnableConfigurationProperties(MailConfigurationProperties.class)
public class MailAutoConfiguration {

    /**
     * 获取用于邮件发送的发送器。
     *
     * @param properties 邮件配置
     * @return 获取发送器。
     */
    @Bean
    @ConditionalOnMissingBean(MailMessageSender.class)
    public MailMessageSender mailMessageSender(MailConfigurationProperties properties) {
        // All four checks must pass. For example, with a host, username and password set but an
        // empty personal name, the logging sender is chosen and no mail leaves the application.
        if (StringUtil.isNotEmpty(properties.getHost()) &&
                StringUtil.isNotEmpty(properties.getUsername()) &&
                StringUtil.isNotEmpty(properties.getPassword()) &&
                StringUtil.isNotEmpty(properties.getPersonal())) {
            // Although created with new, the returned bean still gets its @Resource fields (the
            // JavaMailSender and these same properties) injected by Spring after construction.
            return new DefaultMailMessageSender();
        }
        return new LogMailMessageSender();
    }

}
