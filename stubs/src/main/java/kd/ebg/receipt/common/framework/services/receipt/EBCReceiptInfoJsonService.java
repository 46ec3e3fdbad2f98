// Stand-in for the gateway's EBCReceiptInfoJsonService: a bean that this bank's steps fetch and don't call.
package kd.ebg.receipt.common.framework.services.receipt;

public class EBCReceiptInfoJsonService {
}
