/*
 * Describes one mail server with its list of encryption configurations and picks a configuration
 * from that list, either for a requested type or by preference SSL, then TLS, then StartTLS;
 * getDes returns the server as the menu item's text.
 */
package com.hs.smart.bean

import com.hs.smart.interfaces.IHsMenuItem

class EmailServerSetting(
    var mail_type: Int?,
    var server:String,
    var encryption_type_list:List<EmailEncryptConfig>?
    ):IHsMenuItem{


    /**
     * Scans the whole list and skips entries with a null type, so the last match wins: for types
     * [1, 2, 1] and a request of 1, the third entry is returned. The result is null if the list is
     * null or nothing matches.
     */
    fun getPortByEncryptConfig(encryptType:Int):EmailEncryptConfig?{
        var result:EmailEncryptConfig? = null
        encryption_type_list?.let{
            // 取最后一个匹配的加密类型
            for(config in it){
                config.encryption_type?.let {
                    if(it == encryptType){
                        result = config
                    }
                }
            }
        }
        return result
    }

    /**
     * 优先选择SSL，其次TLS，再次StartTLS
     */
    fun getEncryptConfig():EmailEncryptConfig?{
        // Later entries of the same type replace earlier ones and types outside 1–3 are ignored;
        // for types [3, 2] the type 2 entry is returned, and null if none match.
        var sslConfig:EmailEncryptConfig? = null
        var tlsSConfig:EmailEncryptConfig? = null
        var startTLSConfig:EmailEncryptConfig? = null
        encryption_type_list?.let{
            /**
             * encryption_type, //加密类型 1 SSL, 2 TLS,3 StartTLS
             */
            for(config in it){
                config.encryption_type?.let {
                    when(it){
                        1->{
                            sslConfig = config
                        }
                        2->{
                            tlsSConfig = config
                        }
                        3->{
                            startTLSConfig = config
                        }
                    }
                }
            }
        }
        return if(sslConfig!=null){
            sslConfig
        }else if(tlsSConfig!=null){
            tlsSConfig
        }else{
            startTLSConfig
        }
    }
    override fun getDes(): String? {
        return server
    }

}
