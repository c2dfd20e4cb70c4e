/*
 * Control command with function code 0x01; type, length and side payload come from its parent.
 */
package com.zenrenor.yuncai.send.type.controlcmd.function;

public class StartFunction extends ControlcmdFunction {
    @Override
    protected byte getFunction() {
        return 0x01;
    }
}
