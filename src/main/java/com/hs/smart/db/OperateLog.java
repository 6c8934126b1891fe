package com.hs.smart.db;

/**
 * One row of the operation log list: a logged operation (OperateLogBean) or a day header
 * (operate type -1).
 */
public interface OperateLog {

    long operateTime();

    int getOperateType();
}
