package com.meta.xyx.personal;

public class CertificationBean {
}
