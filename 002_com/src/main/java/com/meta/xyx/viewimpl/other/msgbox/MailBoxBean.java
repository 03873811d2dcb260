package com.meta.xyx.viewimpl.other.msgbox;

public class MailBoxBean {
}
