/*
 * Tests MailUtil.validateEmail by planting MX records in dnsjava's default cache, so the lookups
 * are answered from the cache instead of real DNS, while GreenMail listens for SMTP on port 25 of
 * the loopback address. An address on the domain whose MX host answers there must validate true,
 * and one on the other domain must validate false.
 */
package com.melnelor.bdf.springboot.mail;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import com.melnelor.bdf.base.common.exception.BusinessException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.xbill.DNS.Credibility;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.MXRecord;
import org.xbill.DNS.Name;

import static org.junit.jupiter.api.Assertions.*;

/**
 * MX 记录放入 dnsjava 的缓存，MX 主机由 surefire 指定的 hosts 文件解析到本机，SMTP 服务监听 25 端口（需 root）。
 */
class MailUtilTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(25, "127.0.0.1", "smtp"));

    private static void addMx(String domain, String host) throws Exception {
        // The record has TTL 3600 so it stays cached for the test, and priority 10 as the domain's
        // only MX.
        Lookup.getDefaultCache(DClass.IN).addRecord(new MXRecord(Name.fromString(domain), DClass.IN, 3600, 10, Name.fromString(host)), Credibility.NORMAL);
    }

    @Test
    void validatesThroughMxHost() throws Exception {
        addMx("example.test.", "mx.example.test.");
        addMx("down.test.", "mx.down.test.");
        assertTrue(MailUtil.validateEmail("user@example.test"));
        assertFalse(MailUtil.validateEmail("user@down.test"));
    }

    @Test
    void refusesQQAndMalformedAddresses() {
        // QQ addresses are rejected outright with a message naming the domain, and text without an
        // at sign also throws.
        BusinessException e = assertThrows(BusinessException.class, () -> MailUtil.validateEmail("123456789@qq.com"));
        assertTrue(e.getMessage().contains("不支持的邮箱：qq.com"));
        assertThrows(BusinessException.class, () -> MailUtil.validateEmail("no-at-sign"));
    }
}
