/*
 * Holds the outcome of one request as separate fields for status, payloads, identifiers and error
 * details, plus a ResultInfo header. Most setters only store the value given. setHeaderRdesc and
 * setHeaderRetype instead pass through to the header, where a description can also change the
 * result type.
 */
package com.autonavi.aps.protocol.aps.response.model.result;

import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.request.model.fields.RequestField;
import com.autonavi.aps.protocol.aps.response.model.body.ResponseBody2.ResultInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.ResponseDetail;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.ResponseItem;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.Semantics;

import java.util.List;

public class ApsResponse {
    private Status status;
    private boolean success;

    private List<ResponseItem> items;

    private ResponseDetail detail;

    private List<Semantics> semantics;

    private String text;

    private String sessionId;

    private String errorMsg;

    private byte[] rawBytes;

    private byte[] extraBytes;

    /**
     * Reads -1 until setErrorCode is called.
     */
    private short errorCode;

    private ResultInfo header;
    /**
     * Separate from the retype inside header: setRetype writes here, setHeaderRetype writes to the
     * header, and neither updates the other.
     */
    private Byte retype;

    /**
     * A new response reads as successful, with SUCCESS status and success true, and every payload
     * null, so callers must set the failure fields themselves.
     */
    public ApsResponse() {
		this.status = Status.SUCCESS;
        this.header = new ResultInfo();
		new RequestField();
		this.success = true;
        this.detail = null;
        this.text = null;
        this.items = null;
        this.sessionId = null;
        this.errorMsg = null;
        this.rawBytes = null;
        this.errorCode = (short) -1;
        this.retype = null;
        this.semantics = null;
        this.extraBytes = null;
    }

    /**
     * Goes through ResultInfo.setResultDesc, so a non-OK code also sets the header's result type
     * to CITY or FAILUR.
     */
    public void setHeaderRdesc(Short s) {
        header.setResultDesc(s);
    }

    public void setHeaderRetype(Byte b) {
        header.setRetype(b);
    }

    public void setErrorMsg(String str) {
        this.errorMsg = str;
    }

    public byte[] getRawBytes() {
        return this.rawBytes;
    }


    /**
     * Reports only the success flag and does not consult status or errorCode, so these must be set
     * together to agree.
     */
    public boolean isOk() {
        return this.success;
    }


    public void setVersion(Version version) {
    }


    public ResponseDetail getDetail() {
        return this.detail;
    }


    public List<ResponseItem> getItems() {
        return this.items;
    }


    public String getText() {
        return this.text;
    }


    public String getNullString() {
        return null;
    }

    public String getSessionId() {
        return this.sessionId;
    }


    public String getErrorMsg() {
        return this.errorMsg;
    }


    public short getErrorCode() {
        return this.errorCode;
    }


    public Byte getRetype() {
        return this.retype;
    }


    public List<Semantics> getSemantics() {
        return this.semantics;
    }


    public boolean isFlagged() {
        return false;
    }


    public byte[] getExtraBytes() {
        return this.extraBytes;
    }

    public Status getStatus() {
        return status;
    }


    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ResultInfo getHeader() {
        return header;
    }

    /**
     * Replacing the header drops any description or retype set earlier on the old one through
     * setHeaderRdesc or setHeaderRetype.
     */
    public void setHeader(ResultInfo resultInfo) {
        this.header = resultInfo;
    }

    public void setSemantics(List<Semantics> list) {
        this.semantics = list;
    }

    public void setRawBytes(byte[] bytes) {
        this.rawBytes = bytes;
    }

    public void setExtraBytes(byte[] bytes) {
        this.extraBytes = bytes;
    }

    public void setSuccess(boolean bln) {
        this.success = bln;
    }

    public void setDetail(ResponseDetail detail) {
        this.detail = detail;
    }

    public void setItems(List<ResponseItem> list) {
        this.items = list;
    }

    public void setText(String str) {
        this.text = str;
    }

    public void setErrorCode(short e) {
        this.errorCode = e;
    }

    public void setRetype(Byte retype) {
        this.retype = retype;
    }
}
