/*
 * Maps a response payload to a list of CouponInfo by handing JsonMapper the "CouponInfos" key.
 * CouponPageTask makes one per request and passes it to RequestClient.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.task.ResultParser;
import com.cybelor.repairhelperfactorys.entity.CouponInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;

import java.util.List;

class CouponPageParser extends ResultParser<List<CouponInfo>> {

    final CouponPageTask task;

    CouponPageParser(CouponPageTask task) {
        this.task = task;
    }

    @Override
    public List<CouponInfo> parse(Object data) {
        return parseCoupons(data);
    }

    public List<CouponInfo> parseCoupons(Object data) {
        return JsonMapper.parseList(CouponInfo.class, "CouponInfos", data);
    }

}
