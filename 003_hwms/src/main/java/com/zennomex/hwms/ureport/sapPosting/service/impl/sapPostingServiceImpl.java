/*
 * Returns the SAP posting summary rows. When the query returns none, or only one of the two
 * posting labels, it pads the result with zero-total rows.
 */
package com.zennomex.hwms.ureport.sapPosting.service.impl;

import com.zennomex.hap.system.service.impl.BaseServiceImpl;
import com.zennomex.hwms.ureport.sapPosting.dto.SapPosting;
import com.zennomex.hwms.ureport.sapPosting.mapper.sapPostingMapper;
import com.zennomex.hwms.ureport.sapPosting.service.IsapPostingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The implementation of service layer for sap_posting
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class sapPostingServiceImpl extends BaseServiceImpl<SapPosting>
        implements IsapPostingService  {
    @Autowired
    private sapPostingMapper mapper;

    @Override
    public List<SapPosting> queryAll(SapPosting sp){
        List<SapPosting> ls=mapper.queryAll(sp);
        // With no rows from the mapper, both labels are added with "0" totals. The list then has
        // two entries, so the single-row checks below do not apply.
        if(ls.size()==0){
            ls.add(new SapPosting() {{
                setPosting("无账");
                setSumPrice("0");
                setSumQty("0");
            }});
            ls.add(new SapPosting() {{
                setPosting("有账");
                setSumPrice("0");
                setSumQty("0");
            }});
        }
        // With exactly one row, the other label is added with "0" totals. A single row whose label
        // matches neither stays alone, and a null label throws NullPointerException. Two or more
        // rows are returned unchanged.
        if(ls.size()==1&&ls.get(0).getPosting().equals("有账")){
            ls.add(new SapPosting() {{
                setPosting("无账");
                setSumPrice("0");
                setSumQty("0");
            }});
        }else if(ls.size()==1&&ls.get(0).getPosting().equals("无账")){
            ls.add(new SapPosting() {{
                setPosting("有账");
                setSumPrice("0");
                setSumQty("0");
            }});
        }
        return ls;
    }
}
