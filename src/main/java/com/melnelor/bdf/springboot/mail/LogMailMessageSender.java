/*
 * Stands in for a real mail sender by writing each message's recipient, recipient name, subject,
 * body and HTML flag to the INFO log instead of sending it. Every overload ends in sendMail, which
 * leaves the sender address and name out of the log line. The boolean send methods always report
 * true.
 */
package com.melnelor.bdf.springboot.mail;

import com.melnelor.bdf.base.common.message.MailMessageSender;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 邮件发送器的日志实现。用于在打印消息不具备发送能力时替代实现。
 */
public class LogMailMessageSender implements MailMessageSender {

    Logger logger = LoggerFactory.getLogger(LogMailMessageSender.class);

    @Override
    public void sendTextMail(String toMail, String subject, String text) {
        sendTextMail(toMail, null, subject, text);
    }

    @Override
    public void sendTextMail(String toMail, String toPersonal, String subject, String text) {
        // No configuration is read here, so the sender fields stay null.
        sendTextMail(null, null, toMail, toPersonal, subject, text);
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
        // Goes straight to sendMail with null sender fields, matching what the six-argument
        // overload would receive.
        sendMail(null, null, toMail, toPersonal, subject, text, true);
    }

    @Override
    public void sendHtmlMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text) {
        sendMail(fromMail, fromPersonal, toMail, toPersonal, subject, text, true);
    }

    @Override
    public void sendMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text, boolean html) {
        logger.info("send message : toMail=[{}] toPersonal=[{}] subject=[{}] text=[{}] html=[{}]", toMail, toPersonal, subject, text, html);
    }

    @Override
    public boolean send(String toMail, String content) {
        // Unlike the SMTP sender, these boolean methods log the message as plain text (html=false)
        // and do not check the address for emptiness.
        sendTextMail(toMail, null, content);
        return true;
    }

    @Override
    public boolean send(Collection<String> mails, String content) {
        // Each address is logged as its own message. An empty collection logs nothing and still
        // returns true.
        for (String toMail : mails){
            send(toMail, content);
        }
        return true;
    }

    @Override
    public boolean send(String toMail, String toPersonal, String subject, String content) {
        sendTextMail(toMail, toPersonal, subject, content);
        return true;
    }
}
