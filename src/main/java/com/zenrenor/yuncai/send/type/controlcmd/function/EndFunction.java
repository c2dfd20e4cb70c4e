/*
 * Control command with function code 0x04; type, length and side payload come from its parent.
 */
package com.zenrenor.yuncai.send.type.controlcmd.function;

public class EndFunction extends ControlcmdFunction {
    @Override
    protected byte getFunction() {
        return 0x04;
    }
}
