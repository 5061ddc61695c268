/*
 * Base for response value objects: each subclass supplies a ResponseHandler through createParser,
 * and toResponse hands the object itself to that handler to build an ApsResponse. EmptyResponseVo
 * is a single shared instance that reports the UNKNOWN version.
 */
package com.autonavi.aps.protocol.aps.response.model.vo;

import com.autonavi.aps.protocol.aps.common.handler.ResponseHandler;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.body.ResponseBody2.ResultInfo;
import com.autonavi.aps.protocol.aps.response.model.result.ApsResponse;

public abstract class ResponseVo extends BaseVo {
	protected ResultInfo responseInfo = new ResultInfo();
	public ResultInfo getResponseInfo() {
		return this.responseInfo;
	}
	@Override
	public Version getVersion() {
        return version;
	}
	public abstract ResponseHandler createParser();
	
    /**
     * Calls createParser on every call, so a subclass must return a non-null handler for this to
     * produce a response.
     */
    public ApsResponse toResponse() {
        return createParser().handle(this);
    }

	public static class EmptyResponseVo extends ResponseVo {
		/**
		 * Created when the class loads; the private constructor keeps it the only instance.
		 */
		private static EmptyResponseVo EMPTY = new EmptyResponseVo();
		private EmptyResponseVo() {
		}
		public static EmptyResponseVo getInstance() {
			return EMPTY;
		}
		@Override
		public ResponseHandler createParser() {
			return null;
		}
		@Override
		public Version getVersion() {
			return Version.UNKNOWN;
		}
	}
}
