/*
 * Starts the example application in a non-web Spring context with different spring.mail
 * command-line options and checks which MailMessageSender bean it ends up with. With the password
 * missing, or with the personal name blank, the bean is expected to be the logging sender, and
 * sending through it prints a line captured from standard output. When the context also registers
 * its own MailMessageSender bean, that bean must be the one returned.
 */
package com.melnelor.bdf.springboot.config;

import com.melnelor.bdf.base.common.message.MailMessageSender;
import com.melnelor.bdf.springboot.example.MailExample;
import com.melnelor.bdf.springboot.mail.LogMailMessageSender;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.mockito.Mockito;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

import static org.junit.jupiter.api.Assertions.*;

@ExtendWith(OutputCaptureExtension.class)
class MailAutoConfigurationTest {

    /**
     * Static, so the bean method and the assertion see the same instance; assertSame depends on
     * that identity.
     */
    private static final MailMessageSender OWN_SENDER = Mockito.mock(MailMessageSender.class);

    static class OwnSenderConfiguration {
        @Bean
        MailMessageSender ownSender() {
            return OWN_SENDER;
        }
    }

    /**
     * The context is closed on return, but the returned bean object stays usable, which the later
     * send call in the first test depends on.
     */
    private static MailMessageSender senderOf(Class<?>[] sources, String... args) {
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(sources).web(WebApplicationType.NONE).run(args)) {
            return context.getBean(MailMessageSender.class);
        }
    }

    @Test
    void incompleteSettingsGiveLoggingSender(CapturedOutput output) {
        Class<?>[] sources = {MailExample.class};
        MailMessageSender sender = senderOf(sources, "--spring.mail.host=127.0.0.1", "--spring.mail.username=sender@example.test", "--spring.mail.personal=Sender");
        assertInstanceOf(LogMailMessageSender.class, sender);
        // Every setting is given here but the personal name is only a space, and the logging
        // sender is still expected.
        assertInstanceOf(LogMailMessageSender.class, senderOf(sources, "--spring.mail.host=127.0.0.1", "--spring.mail.username=sender@example.test",
                "--spring.mail.password=secret", "--spring.mail.personal= "));
        // The logging sender reports success, and a null personal name is printed literally as
        // null.
        assertTrue(sender.send("to@example.test", null, "Hello", "content"));
        assertTrue(output.getOut().contains("send message : toMail=[to@example.test] toPersonal=[null] subject=[Hello]"));
    }

    @Test
    void ownSenderReplacesAutoConfigured() {
        assertSame(OWN_SENDER, senderOf(new Class<?>[] {MailExample.class, OwnSenderConfiguration.class}, "--spring.mail.host=127.0.0.1",
                "--spring.mail.username=sender@example.test", "--spring.mail.password=secret", "--spring.mail.personal=Sender"));
    }
}
