/*
 * Unchecked exception whose message comes from MessageFormat, so {0}, {1} take args in order and
 * single quotes escape literal text.
 */
package com.melnelor.bdf.base.common.exception;

import java.text.MessageFormat;

/**
 * 业务异常。消息中的 {0}、{1} 等占位符按顺序由参数填充。
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String message, Object... args) {
        super(MessageFormat.format(message, args));
    }

    public BusinessException(Throwable cause, String message, Object... args) {
        super(MessageFormat.format(message, args), cause);
    }

}
