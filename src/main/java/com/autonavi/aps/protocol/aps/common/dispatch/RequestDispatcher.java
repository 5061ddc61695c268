/*
 * Routes a decoded request entity to the handler registered for its protocol version, and returns
 * that handler's message with the shared authority set on both handler and message. A missing
 * entity or version, or a version with no handler, yields a fresh RequestMessage carrying only an
 * error status. The handler map must be set before dispatch sees a versioned entity.
 */
package com.autonavi.aps.protocol.aps.common.dispatch;

import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.model.ProtocolResponse;
import com.autonavi.aps.protocol.aps.common.handler.RequestHandler;
import com.autonavi.aps.protocol.aps.common.enums.Status;
import com.autonavi.aps.protocol.aps.common.enums.Version;
import com.autonavi.aps.protocol.aps.request.model.entity.RequestEntity;
import com.autonavi.aps.protocol.aps.request.model.message.RequestMessage;

import java.util.Map;

public class RequestDispatcher {
	
	private Map<Version, RequestHandler> handlers;
	
	private Authority authority;

	public ProtocolResponse dispatch(RequestEntity requestEntity) {

		RequestMessage responseMessage = new RequestMessage();
		
		if(requestEntity == null || requestEntity.getVersion() == null) {
			responseMessage.setHeader(Status.RES_ENC_OBJECT_EMPTY);
			return responseMessage;
		}
		
		RequestHandler requestHandler = this.handlers.get(requestEntity.getVersion());
		
		if(requestHandler == null) {
			responseMessage.setHeader(Status.REQ_ENC_INVALID_VERSION);
			return responseMessage;
		}
		// The handler gets the authority before handle runs, and its result is cast to
		// RequestMessage, so every handler in the map must return one.
		requestHandler.setAuthority(authority);
		//处理请求
		RequestMessage message = (RequestMessage) requestHandler.handle(requestEntity);
		message.setAuthority(authority);
		return message;

	}

	public void setHandlers(Map<Version, RequestHandler> handlers) {
		this.handlers = handlers;
	}

	public void setAuthority(Authority authority) {
		this.authority = authority;
	}
}
