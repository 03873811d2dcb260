package com.meta.xyx.bean.archive;

public class ArchiveToken {
}
