/*
 * Routes a protocol request to the response handler registered for its version and returns that
 * handler's ResponseVo, giving the handler the shared authority first. A missing request, version
 * or handler gives the object from ResponseVo.EmptyResponseVo.getInstance() with status
 * REQ_DEC_MSG_IS_NULL. The handler map must be set before dispatch sees a versioned request.
 */
package com.autonavi.aps.protocol.aps.common.dispatch;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.model.ProtocolRequest;
import com.autonavi.aps.protocol.aps.common.handler.ResponseHandler;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseVo;

import java.util.Map;

public class ResponseDispatcher {
	private Map<Version, ResponseHandler> handlers;
	
	private Authority authority;

	public ResponseVo dispatch(ProtocolRequest responseEntity) {

		if(responseEntity == null || responseEntity.getVersion() == null) {
			ResponseVo.EmptyResponseVo emptyResponseVo = ResponseVo.EmptyResponseVo.getInstance();
			emptyResponseVo.setHeader(Status.REQ_DEC_MSG_IS_NULL);
			return emptyResponseVo;
		}
		
		ResponseHandler responseHandler = this.handlers.get(responseEntity.getVersion());
		// A version with no registered handler gets the same empty response.
		if(responseHandler == null) {
			ResponseVo.EmptyResponseVo emptyResponseVo = ResponseVo.EmptyResponseVo.getInstance();
			emptyResponseVo.setHeader(Status.REQ_DEC_MSG_IS_NULL);
			return emptyResponseVo;
		}
		
		responseHandler.setAuthority(authority);
		ResponseVo responseVo = (ResponseVo) responseHandler.handle(responseEntity);
		// If the handler left the version unset or INVALID, the request's version is copied in, so
		// the returned object still names the version that was dispatched.
		if(responseVo.getVersion() == null || responseVo.getVersion() == Version.INVALID)
			responseVo.setVersion(responseEntity.getVersion());
		
		return responseVo;

	}

	public void setHandlers(Map<Version, ResponseHandler> handlers) {
		this.handlers = handlers;
	}

	public void setAuthority(Authority authority) {
		this.authority = authority;
	}
	
	
}
