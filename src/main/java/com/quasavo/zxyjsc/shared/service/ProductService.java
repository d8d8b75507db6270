/*
 * Sends a request recording that a user viewed a SKU. Success and failure are both ignored, so the
 * caller gets no result.
 */
package com.quasavo.zxyjsc.shared.service;

import com.quasavo.zxyjsc.shared.basic.BaseObserver;
import com.quasavo.zxyjsc.shared.manager.APIManager;
import com.quasavo.zxyjsc.shared.manager.ServiceManager;
import com.quasavo.zxyjsc.shared.service.contract.IProductService;

public class ProductService {

  public static void addViewRecord(String userId, String skuId) {
    APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class)
        .addViewRecord(userId, skuId), new BaseObserver<Object>(null) {
      @Override
      public void onHandleSuccess(Object data) {
      }

      // The empty override drops a failed record without doing anything.
      @Override
      public void onError(Throwable e) {
      }
    });
  }
}
