/*
 * Service contract for Batch records. Besides a query that takes page and pageSize, autocomplete
 * and confirm lookups, it has two list operations, generate and import. Both take the batches, a
 * Locale and an IWMSRequest and may throw Exception.
 */
package com.zennomex.hwms.base.service;

import com.zennomex.hap.core.IRequest;
import com.zennomex.hap.core.ProxySelf;
import com.zennomex.hap.system.service.IBaseService;
import com.zennomex.hwms.base.access.service.IWMSRequest;
import com.zennomex.hwms.base.dto.Batch;

import java.util.List;
import java.util.Locale;

public interface IBatchService extends IBaseService<Batch>, ProxySelf<IBatchService> {

    public List<Batch> queryAll(IRequest request, Batch batch, int page, int pageSize);

    public List<Batch> autoComplete(Batch batch);

    public List<Batch> confirmBatch(Batch batch);

    /**
     * Takes the same arguments as importNewBatch and also returns a Batch list, so callers choose
     * between the two by name alone.
     */
    public List<Batch> generateNewBatch(List<Batch> batches, Locale locale, IWMSRequest request) throws Exception;

    List<Batch> importNewBatch(List<Batch> batches, Locale locale, IWMSRequest request) throws Exception;

    List<?> getAllDate(IWMSRequest request, Batch dto);

    /**
     * Maps a single Batch to a Batch; the caller must use the returned object.
     */
    Batch formateBatch(Batch batch);
}
