// Stand-in for the gateway's AbstractBankReceiptHandleImpl.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
