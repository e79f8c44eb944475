/*
 * Runs the example application against an in-memory GreenMail SMTP server on port 3025 that
 * accepts the configured username and password, then inspects what the server received. The
 * configured personal name and username must form the From header. The four-argument send must
 * produce an HTML message, sendTextMail a plain-text one, and a collection send one message per
 * address. Invalid input must either return false or throw BusinessException, and nothing may
 * reach the server.
 */
package com.melnelor.bdf.springboot.mail;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.melnelor.bdf.base.common.exception.BusinessException;
import com.melnelor.bdf.base.common.message.MailMessageSender;
import com.melnelor.bdf.springboot.example.MailExample;

import java.util.Arrays;
import java.util.Collections;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest(classes = MailExample.class, properties = {"spring.mail.host=127.0.0.1", "spring.mail.port=3025",
        "spring.mail.username=sender@example.test", "spring.mail.password=secret", "spring.mail.personal=Sender"})
class DefaultMailMessageSenderTest {

    // GreenMailExtension starts and resets the server around each test, so index 0 of the received
    // messages is the first mail that test sent.
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig().withUser("sender@example.test", "secret"));

    @Resource
    private MailMessageSender sender;

    @Test
    void sendsHtmlMail() throws Exception {
        assertInstanceOf(DefaultMailMessageSender.class, sender);
        assertTrue(sender.send("to@example.test", "To", "Hello", "<b>hi</b>"));
        MimeMessage message = greenMail.getReceivedMessages()[0];
        assertEquals("Sender <sender@example.test>", message.getFrom()[0].toString());
        assertEquals("To <to@example.test>", message.getAllRecipients()[0].toString());
        assertEquals("Hello", message.getSubject());
        assertTrue(GreenMailUtil.getWholeMessage(message).contains("text/html"));
        // This two-argument send has no subject, and each address in the list is expected to
        // receive exactly one copy.
        assertTrue(sender.send(Arrays.asList("a@example.test", "b@example.test"), "no subject"));
        assertEquals(1, greenMail.getReceivedMessagesForDomain("a@example.test").length);
        assertEquals(1, greenMail.getReceivedMessagesForDomain("b@example.test").length);
    }

    @Test
    void sendsTextMail() throws Exception {
        sender.sendTextMail("to@example.test", "To", "Plain", "text");
        MimeMessage message = greenMail.getReceivedMessages()[0];
        assertEquals("Sender <sender@example.test>", message.getFrom()[0].toString());
        assertEquals("Plain", message.getSubject());
        assertTrue(GreenMailUtil.getWholeMessage(message).contains("text/plain"));
    }

    @Test
    void refusesBadAddresses() {
        // An empty recipient or an empty list returns false rather than throwing.
        assertFalse(sender.send("", "content"));
        assertFalse(sender.send(Collections.emptyList(), "content"));
        // A missing sender address, a missing recipient address, or a string that is not an
        // address must throw instead of sending.
        assertThrows(BusinessException.class, () -> sender.sendMail(null, null, "to@example.test", null, "s", "t", false));
        assertThrows(BusinessException.class, () -> sender.sendMail("sender@example.test", null, null, null, "s", "t", false));
        assertThrows(BusinessException.class, () -> sender.sendHtmlMail("not an address", "s", "t"));
        // No message reached the server, so none of the refused calls sent anything part way.
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
