// Stand-in for the gateway's DownloadListDetailService: the receipt files recorded for each task, in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> details = new ConcurrentHashMap<>();

    public void save(long refId, List<DownloadListDetail> downloadListDetails) {
        details.computeIfAbsent(refId, id -> new ArrayList<>()).addAll(downloadListDetails);
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return new ArrayList<>(details.getOrDefault(refId, new ArrayList<>()));
    }
}
