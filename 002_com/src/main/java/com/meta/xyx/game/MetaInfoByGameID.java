package com.meta.xyx.game;

import com.meta.xyx.bean.BaseBean;

public class MetaInfoByGameID extends BaseBean {
}
