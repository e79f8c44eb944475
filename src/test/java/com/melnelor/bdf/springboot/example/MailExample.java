/*
 * Command-line demo: options such as --spring.mail.host configure the context, and each non-option
 * argument is taken as one recipient. Each recipient gets one mail with an HTML snippet and no
 * personal name, and the sender class and result are printed.
 */
package com.melnelor.bdf.springboot.example;

import com.melnelor.bdf.base.common.message.MailMessageSender;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例：由命令行参数配置邮件，向参数中的每个邮箱各发送一封邮件。
 */
@SpringBootApplication
public class MailExample {

    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(MailExample.class, args);
        MailMessageSender sender = context.getBean(MailMessageSender.class);
        for (String toMail : context.getBean(ApplicationArguments.class).getNonOptionArgs()) {
            boolean sent = sender.send(toMail, null, "MailExample", "<p>来自 MailExample 的邮件</p>");
            System.out.println(sender.getClass().getSimpleName() + " " + toMail + " : " + sent);
        }
        // The context is closed only after the loop, once every mail has been sent.
        context.close();
    }
}
