/*
 * Serializes outgoing client-to-server messages into length-prefixed frames and sends them over an
 * OkSocket connection manager. begin() and end() bracket one message written to the shared stream.
 * Both use one reusable buffer, so messages have to be written one at a time and never overlap.
 */
package com.meta.connectlib;

import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;

import csprotocol.Client2ServerStub;

import java.io.DataOutputStream;

import reactorio.BytesOutputStream;

public class MessageInstance extends Client2ServerStub {
    protected BytesOutputStream _buffer = new BytesOutputStream(1024);
    protected DataOutputStream _stream = new DataOutputStream(_buffer);
    private IConnectionManager mManager;

    public MessageInstance(IConnectionManager mManager) {
        this.mManager = mManager;
    }

    @Override
    protected DataOutputStream begin() {
        // Clearing the buffer first makes each frame start at offset 0, where end() writes the
        // length.
        _buffer.reset();
        DataOutputStream stream = _stream;
        try {
            // placeholder for the length header, filled in by end()
            stream.writeInt(0);
        } catch (Exception e) {
        }
        return stream;
    }

    @Override
    protected void end() {
        try {
            // A frame whose total size is at most 2 bytes or above 16384 bytes is not sent, and no
            // error is raised.
            if (_buffer.size() <= 2) {

            } else if (_buffer.size() > 16384) {

            } else {
                byte[] d = _buffer.getSrcByteArray();
                // The length excludes the 4-byte header; for example, a 10-byte buffer gives l =
                // 6, which is written as the bytes 00 00 00 06.
                int l = _buffer.size() - 4;

                // big-endian body length in the first four bytes
                d[0] = (byte) ((l & 0xff000000) >> 24);
                d[1] = (byte) ((l & 0x00ff0000) >> 16);
                d[2] = (byte) ((l & 0x0000ff00) >> 8);
                d[3] = (byte) (l & 0x000000ff);
                mManager.send(new sendData(d));
            }
        } catch (Exception err) {

        }


    }

    /**
     * Copies the array it is given, so a later reset or reuse of the shared buffer cannot change a
     * frame that is already queued.
     */
    private static class sendData implements ISendable {
        private byte[] _bs = null;

        public sendData(byte[] bs) {
            _bs = new byte[bs.length];
            System.arraycopy(bs, 0, _bs, 0, bs.length);
        }

        @Override
        public byte[] parse() {
            return _bs;
        }
    }
}
