package core.auth.requests;

import CommonLibrary.Serialization.Message;

import core.auth.AccessToken;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the sign-in service's authenticate request: the access token's value in UTF-8.
 */
public record AuthenticateRequest(AccessToken accessToken) implements Message {
    @Override
    public void encode(ByteBuf buf) {
        buf.writeShort(ByteBufUtil.utf8Bytes(accessToken.value()));
        buf.writeCharSequence(accessToken.value(), StandardCharsets.UTF_8);
    }

    public static AuthenticateRequest decode(ByteBuf buf) {
        String value = buf.readCharSequence(buf.readUnsignedShort(), StandardCharsets.UTF_8).toString();
        return new AuthenticateRequest(new AccessToken(value));
    }

    @Override
    public int getSize() { return Short.BYTES + ByteBufUtil.utf8Bytes(accessToken.value()); }
}
