/*
 * An amount of money in fen.
 */
package com.bririrex.game.model;

import java.math.BigDecimal;

public class SGMoney {
    private final long fen;

    public SGMoney(long fen) {
        this.fen = fen;
    }

    public BigDecimal valueOfRMBYuan() {
        return BigDecimal.valueOf(fen, 2);
    }
}
