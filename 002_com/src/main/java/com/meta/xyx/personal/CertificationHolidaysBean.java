package com.meta.xyx.personal;

public class CertificationHolidaysBean {
}
