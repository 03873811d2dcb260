package com.meta.xyx.expansion;

public class ExpansionStartParam {
}
