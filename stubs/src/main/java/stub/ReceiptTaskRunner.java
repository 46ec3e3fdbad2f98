// Stand-in for the gateway's part (EBG): loads the bank's metadata and runs one receipt task through the plug-in's services.
package stub;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.service.acnt.BankAcntService;
import kd.ebg.egf.common.model.bank.BankAcnt;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.sde.dc.SDEMetaDataImpl;
import kd.ebg.receipt.banks.sde.dc.service.utils.SDEConstants;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ReceiptTaskRunner {
    private static final AtomicLong TASK_IDS = new AtomicLong(System.currentTimeMillis());

    /** 参数：配置文件 账号 日期(yyyy-MM-dd) */
    public static void main(String[] args) {
        try {
            Properties settings = new Properties();
            try (Reader reader = Files.newBufferedReader(Paths.get(args[0]))) {
                settings.load(reader);
            }
            LocalDate transDate = LocalDate.parse(args[2]);
            Map<TaskStatus, List<DownloadListDetail>> steps = runTask(settings, args[1], transDate);
            String dir = FileStorageUtil.getFileBakPathByAccNoAndDate(SDEConstants.BANK_VERSION, args[1],
                    transDate.format(DateTimeFormatter.BASIC_ISO_DATE));
            steps.forEach((status, details) -> {
                for (DownloadListDetail detail : details) {
                    System.out.println(status + " " + detail.getFileName() + " -> " + Paths.get(dir, detail.getFileLink()) + " " + detail.getReceiptJson());
                }
                System.out.println(status + " 回单文件数量：" + details.size());
            });
        } catch (Exception e) {
            System.err.println("回单任务失败：" + e.getMessage());
            System.exit(1);
        }
    }

    /** 网关的一次回单任务：先 PROCESSING 取回单列表并记录，再 DOWNLOADING 取记录的文件 */
    public static Map<TaskStatus, List<DownloadListDetail>> runTask(Properties settings, String accNo, LocalDate transDate) throws ReflectiveOperationException {
        SDEMetaDataImpl metaData = new SDEMetaDataImpl();
        metaData.init();
        EBContext context = EBContext.getContext();
        context.setCustomID(settings.getProperty("customID"));
        context.setCharsetName(metaData.getCharSet());
        context.setHost(settings.getProperty("host"));
        context.setPort(Integer.parseInt(settings.getProperty("port")));
        List<String> keys = new ArrayList<>();
        metaData.getBankLoginExtraConfig().stream().map(BankLoginConfig::getKey).forEach(keys::add);
        metaData.getPropertyConfig().getAllPropertyConfigItems().stream().map(PropertyConfigItem::getKey).forEach(keys::add);
        Map<String, String> bankParameters = new HashMap<>();
        keys.stream().filter(settings::containsKey).forEach(key -> bankParameters.put(key, settings.getProperty(key)));
        context.setBankParameters(bankParameters);
        System.setProperty("ebg.receipt.root", settings.getProperty("receiptRoot"));
        BankAcnt acnt = new BankAcnt();
        acnt.setAccNo(settings.getProperty("accNo"));
        acnt.setCurrency(settings.getProperty("currency"));
        BankAcntService.getInstance().save(context.getCustomID(), acnt);

        List<IBankReceiptHandle> handles = new ArrayList<>();
        for (Class<? extends IBankService> clazz : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(clazz)) {
                handles.add((IBankReceiptHandle) clazz.getDeclaredConstructor().newInstance());
            }
        }
        Map<TaskStatus, List<DownloadListDetail>> steps = new LinkedHashMap<>();
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(
                SpringContextUtil.class, DownloadListDetailService.class, EBCReceiptInfoJsonService.class)) {
            BankReceiptHandleRequest request = new BankReceiptHandleRequest();
            request.setTaskId(TASK_IDS.incrementAndGet());
            request.setAccNo(accNo);
            request.setTransDate(transDate);
            for (TaskStatus status : TaskStatus.values()) {
                request.setTaskStatus(status.getId());
                IBankReceiptHandle handle = handles.stream().filter(h -> h.match(request)).findFirst().orElseThrow();
                List<DownloadListDetail> details = handle.doBiz(request).getDownloadListDetails();
                if (status == TaskStatus.PROCESSING) {
                    spring.getBean(DownloadListDetailService.class).save(request.getTaskId(), details);
                }
                steps.put(status, details);
            }
        }
        return steps;
    }
}
