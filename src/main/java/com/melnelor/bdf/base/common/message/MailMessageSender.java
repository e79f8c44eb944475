package com.melnelor.bdf.base.common.message;

import java.util.Collection;

/**
 * 邮件发送器。
 */
public interface MailMessageSender {

    /**
     * 向指定邮箱发送邮件，无主题。
     *
     * @param toMail 收件人邮箱
     * @param content 邮件内容
     * @return <code>true</code> 已发送，<code>false</code> 收件人为空，未发送
     */
    boolean send(String toMail, String content);

    /**
     * 向多个邮箱发送同一邮件，无主题。
     *
     * @param mails 收件人邮箱集合
     * @param content 邮件内容
     * @return <code>true</code> 已发送，<code>false</code> 收件人集合为空，未发送
     */
    boolean send(Collection<String> mails, String content);

    /**
     * 向指定邮箱发送邮件。
     *
     * @param toMail 收件人邮箱
     * @param personal 收件人姓名
     * @param subject 邮件主题
     * @param content 邮件内容
     * @return <code>true</code> 已发送，<code>false</code> 收件人为空，未发送
     */
    boolean send(String toMail, String personal, String subject, String content);

    /**
     * Unlike send, these return nothing; in the tests a null sender, a null recipient or a
     * malformed address throws BusinessException instead.
     */
    void sendTextMail(String toMail, String subject, String text);

    void sendTextMail(String toMail, String toPersonal, String subject, String text);

    void sendTextMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text);

    void sendHtmlMail(String toMail, String subject, String text);

    void sendHtmlMail(String toMail, String toPersonal, String subject, String text);

    void sendHtmlMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text);

    /**
     * html picks an HTML body over plain text; fromMail and fromPersonal set the sender
     * explicitly.
     */
    void sendMail(String fromMail, String fromPersonal, String toMail, String toPersonal, String subject, String text, boolean html);

}
