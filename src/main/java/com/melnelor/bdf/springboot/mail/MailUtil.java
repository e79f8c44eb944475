/*
 * Checks whether a mail address exists by asking its domain's mail servers, and rejects QQ
 * addresses matched by a fixed pattern. validateEmail looks up the domain's MX records with
 * dnsjava and connects to the first server whose greeting is a positive completion. It then sends
 * HELO, MAIL FROM and RCPT TO, and treats a 250 reply to the recipient as proof that the mailbox
 * exists.
 */
package com.melnelor.bdf.springboot.mail;

import com.melnelor.bdf.base.common.exception.BusinessException;

import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.commons.net.smtp.SMTPClient;
import org.apache.commons.net.smtp.SMTPReply;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Type;

public class MailUtil {

    public static final String DEFAULT_VALIDATE_SENDER_EMAIL_SERVER = "domain.com";

    public static final String DEFAULT_VALIDATE_SENDER_EMAIL = "no-reply@domain.com";

    public static final String QQ_EMAIL_RULE = "[1-9][0-9]{8,10}\\@[q][q]\\.[c][o][m]";

    /**
     * 校验邮箱是否真实存在
     *
     * @param email 邮箱名称
     * @return <code>true</code> 邮箱真实存在，<code>false</code> 邮箱不存在
     */
    public static boolean validateEmail(String email) {
        SMTPClient client = new SMTPClient();
        try {
            // Takes the text after the first @. An address without @ throws
            // ArrayIndexOutOfBoundsException, which the outer catch wraps in a BusinessException.
            String hostName = email.split("@")[1];
            if (isQQEmail(email)) {
                throw new BusinessException("不支持的邮箱：{0}，请重新输入!", hostName);
            }
            //设置超时间为8秒
            client.setConnectTimeout(8000);
            // If the MX lookup does not succeed, the method returns false without contacting any
            // server.
            Lookup lookup = new Lookup(hostName, Type.MX);
            lookup.run();
            if (lookup.getResult() != Lookup.SUCCESSFUL)
                return false;
            Record[] result = lookup.getAnswers();
            int countError = 0;
            for (int i = 0; i < result.length; i++) {
                // getAdditionalName gives the mail exchanger host named by the MX record.
                String domain = result[i].getAdditionalName().toString();
                try {
                    client.connect(domain);
                } catch (Exception e) {
                    // This branch returns false only once every MX host has failed to connect.
                    countError++;
                    if (countError >= result.length) {
                        return false;
                    }
                }
                // A greeting that is not 2xx drops this host and tries the next MX record. A 2xx
                // greeting keeps the connection open for the dialog below.
                if (!SMTPReply.isPositiveCompletion(client.getReplyCode())) {
                    client.disconnect();
                    continue;
                } else {
                    break;
                }
            }
            // No MX host gave a positive greeting, so the mailbox cannot be confirmed.
            if (!client.isConnected())
                return false;
            client.login(DEFAULT_VALIDATE_SENDER_EMAIL_SERVER);// 此处最好改为企业、网站域名
            //发件人信息
            client.setSender(DEFAULT_VALIDATE_SENDER_EMAIL);
            client.addRecipient(email);
            // Only an exact 250 reply to RCPT TO counts as existing. Any other code, including
            // 251, returns false.
            return (SMTPReply.ACTION_OK == client.getReplyCode());
        } catch (Exception e) {
            // Any error, including a network failure partway through the dialog, becomes a
            // BusinessException instead of a false result.
            throw new BusinessException(e, "验证邮箱是否真实存在发生错误：[{0}]", e.getMessage());
        } finally {
            // Runs on every exit path, so the connection is closed even after the RCPT result is
            // returned. A failure while closing is ignored.
            try {
                client.disconnect();
            } catch (IOException e) {
            }
        }
    }

    public static boolean isQQEmail(String email) {
        return Pattern.matches(QQ_EMAIL_RULE, email);
    }
}
