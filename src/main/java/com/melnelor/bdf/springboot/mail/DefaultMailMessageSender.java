/*
 * Sends mail through Spring's JavaMailSender, with every overload ending in sendMail, which builds
 * a multipart MIME message and sends it. The shorter overloads take the From address and display
 * name from the username and personal name in MailConfigurationProperties. The boolean send
 * methods always go through sendHtmlMail, so their bodies are sent as HTML. Failures surface as
 * BusinessException rather than as return values; only an empty recipient makes a boolean method
 * return false.
 */
package com.melnelor.bdf.springboot.mail;

import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.message.MailMessageSender;
import com.melnelor.bdf.springboot.config.MailConfigurationProperties;
import com.melnelor.bdf.util.base.CollectionUtil;
import com.melnelor.bdf.util.base.StringUtil;

import java.util.Collection;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang3.StringUtils;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * 邮件发送器的默认实现。
 */
public class DefaultMailMessageSender implements MailMessageSender {

    /**
     * Field-injected; if it is null, sendMail rejects every call before a message is built.
     */
    @Resource
    private JavaMailSender mailSender;

    /**
     * Supplies the default From address (username) and display name (personal) for the shorter
     * overloads.
     */
    @Resource
    private MailConfigurationProperties properties;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean send(String toMail, String content) {
        // Passes no recipient name and no subject; sendMail turns the null subject into an empty
        // string.
        return send(toMail, null, null, content);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean send(Collection<String> mails, String content) {
        // Returns true as soon as the collection has elements, even if some addresses are empty
        // and their single sends return false. A send that throws stops the remaining recipients.
        if (CollectionUtil.isNotEmpty(mails)){
            for (String toMail : mails){
                send(toMail, null, null, content);
            }
            return true;
        }else
            return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean send(String toMail, String personal, String subject, String content){
        if (StringUtils.isNotEmpty(toMail)){
            sendHtmlMail(toMail, personal, subject, content);
            return true;
        }else
            return false;
    }

    @Override
    public void sendTextMail(String toMail, String subject, String text) {
        sendTextMail(toMail, null, subject, text);
    }

    @Override
    public void sendTextMail(String toMail, String toPersonal, String subject, String text) {
        // The configured username is used as the From address here.
        sendTextMail(properties.getUsername(), properties.getPersonal(), toMail, toPersonal, subject, text);
    }

    @Override
    public void sendTextMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text) {
        sendMail(fromMail, fromPersonal, toMail, toPersonal, subject, text, false);
    }

    @Override
    public void sendHtmlMail(String toMail, String subject, String text) {
        sendHtmlMail(toMail, null, subject, text);
    }

    @Override
    public void sendHtmlMail(String toMail, String toPersonal, String subject, String text) {
        sendHtmlMail(properties.getUsername(), properties.getPersonal(), toMail, toPersonal, subject, text);
    }

    @Override
    public void sendHtmlMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text) {
        sendMail(fromMail, fromPersonal, toMail, toPersonal, subject, text, true);
    }

    @Override
    public void sendMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text, boolean html) {
        // These null checks run before any message is built, so they throw without contacting the
        // server. Empty strings pass them.
        if (mailSender == null){
            throw new BusinessException("未配置邮件发送器，无法发送邮件，请联系管理员");
        }
        if (fromMail == null){
            throw new BusinessException("缺少发件人地址，无法发送邮件，请联系管理员");
        }
        if (toMail == null){
            throw new BusinessException("缺少收件人地址，无法发送邮件，请联系管理员");
        }
        MimeMessage mimeMessage = mailSender.createMimeMessage();
        try {
            // The true flag requests a multipart message.
            MimeMessageHelper messageHelper = new MimeMessageHelper(mimeMessage, true);
            if (StringUtil.isEmpty(fromPersonal)){
                messageHelper.setFrom(fromMail);
            }else{
                messageHelper.setFrom(fromMail, fromPersonal);
            }
            if (StringUtil.isEmpty(toPersonal)){
                messageHelper.addTo(toMail);
            }else{
                messageHelper.addTo(toMail, toPersonal);
            }
            messageHelper.setSubject(StringUtils.defaultString(subject));
            messageHelper.setText(text, html);
            mailSender.send(mimeMessage);
        }catch (Exception e){
            // Any failure while building or sending is rethrown with the cause attached. This
            // includes an unsupported encoding of a display name and a server rejection.
            throw new BusinessException(e, "邮件发送失败，请联系管理员");
        }
    }



}
