/*
 * Holds canned JSON reply bodies as public static final String constants, each built by
 * concatenating string literals. Every body has the same envelope: message, code, a content
 * object, sign and tId, with requestId "00001" inside content. The registration and image-code
 * replies carry code SUCCESS. The four login replies share one content field set and differ only
 * in message and code. Nothing is computed at run time, so reading a constant needs no state and
 * no call order.
 */
package com.brabelor.fast.right.thirdparty.pojo;

/**
 * Every field is a compile-time constant expression, so the compiler folds each concatenation into
 * one literal and inlines it into each class that reads it; a changed value reaches those classes
 * only after they are recompiled. The bodies are fixed text: values such as 签名 or 登录IP stay
 * literal, since nothing in this class substitutes them. Login codes are SUCCESS for loginSucStr,
 * WRONG_PASSWORD_OR_USERNAME for loginPwdErrorStr, NEED_RAND_CODE for loginPwdErrorNeedCodeStr and
 * WRONG_IMAGE_CODE for loginVilaCodeErrorStr. valSucStr's content adds a data field holding a
 * base64 PNG data URI.
 */
public class TestUMData {
    /**
     * 注册请求成功后返回数据
     */
    public static final String reqSuctr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"操作成功\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"SUCCESS\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"" + /* 请求ID，用于与Request中的值关联 */
                    "}," +
                    "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";

    /**
     * 登录成功返回数据
     */
    public static final String loginSucStr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"操作成功\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"SUCCESS\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"," + /* 请求ID，用于与Request中的值关联 */
                    "\"unitCode\": \"123321\"," + "\"companyCode\": \"公司编码\"," + "\"virtualUser\": \"虚拟用户名\"," /*
                                                                                         * 返回的用户名一定为request
                                                                                         * 中的realUser相同，不要试图改其大小写
                                                                                         */
                    + "\"loginIp\": \"登录IP\"," + "\"loginTime\": \"登录时间\"," + "\"userType\": \"用户类型\"," /*
                                                                                                 * 用户类型，
                                                                                                 * 值范围：PLAINTEXT-明文，CIPHERTEXT-暗文
                                                                                                 */
                    + "\"pwdRemainWorkingDay\": \"密码剩余有效时间\"," /* 单位(天)，大于0表示未过期，否则表示过期时间 */
                    + "\"lastSuccessLoginTime\": \"上次登录成功时间\"," + "\"lastFailedTimes\": \"上次登录成功后的失败次数\","
                    + "\"paSession\": \"老版本sso的PASESSION\"," + "\"casSsoCookie \": \"新版本pacas的CAS_SSO_COOKIE\"," /*
                                                                                     * 继续访问子系统时，需将paSession或casSsoCookie
                                                                                     * 中的任意一个加载到cookie中
                                                                                     */
                    + "\"userSign\": \"用户签名\"," + "\"needPromtModPwd\": \"是否需要提示修改密码\"" /* 1-提示，0-不提示 */
                    + "}," +
                    "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";

    /**
     * 密码错误（达到三次失败过程中）返回数据
     */
    public static final String loginPwdErrorStr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"用户或密码错误\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"WRONG_PASSWORD_OR_USERNAME\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"," + /* 请求ID，用于与Request中的值关联 */
                    "\"unitCode\": \"123321\"," + "\"companyCode\": \"公司编码\"," + "\"virtualUser\": \"虚拟用户名\"," /*
                                                                                         * 返回的用户名一定为request
                                                                                         * 中的realUser相同，不要试图改其大小写
                                                                                         */
                    + "\"loginIp\": \"登录IP\"," + "\"loginTime\": \"登录时间\"," + "\"userType\": \"用户类型\"," /*
                                                                                                 * 用户类型，
                                                                                                 * 值范围：PLAINTEXT-明文，CIPHERTEXT-暗文
                                                                                                 */
                    + "\"pwdRemainWorkingDay\": \"密码剩余有效时间\"," /* 单位(天)，大于0表示未过期，否则表示过期时间 */
                    + "\"lastSuccessLoginTime\": \"上次登录成功时间\"," + "\"lastFailedTimes\": \"上次登录成功后的失败次数\","
                    + "\"paSession\": \"老版本sso的PASESSION\"," + "\"casSsoCookie \": \"新版本pacas的CAS_SSO_COOKIE\"," /*
                                                                                     * 继续访问子系统时，需将paSession或casSsoCookie
                                                                                     * 中的任意一个加载到cookie中
                                                                                     */
                    + "\"userSign\": \"用户签名\"," + "\"needPromtModPwd\": \"是否需要提示修改密码\"" /* 1-提示，0-不提示 */
                    + "}," +
                    "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";

    /**
     * 密码错误（第三次失败）返回数据
     */
    public static final String loginPwdErrorNeedCodeStr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"请输入验证码\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"NEED_RAND_CODE\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"," + /* 请求ID，用于与Request中的值关联 */
                    "\"unitCode\": \"123321\"," + "\"companyCode\": \"公司编码\"," + "\"virtualUser\": \"虚拟用户名\"," /*
                                                                                         * 返回的用户名一定为request
                                                                                         * 中的realUser相同，不要试图改其大小写
                                                                                         */
                    + "\"loginIp\": \"登录IP\"," + "\"loginTime\": \"登录时间\"," + "\"userType\": \"用户类型\"," /*
                                                                                                 * 用户类型，
                                                                                                 * 值范围：PLAINTEXT-明文，CIPHERTEXT-暗文
                                                                                                 */
                    + "\"pwdRemainWorkingDay\": \"密码剩余有效时间\"," /* 单位(天)，大于0表示未过期，否则表示过期时间 */
                    + "\"lastSuccessLoginTime\": \"上次登录成功时间\"," + "\"lastFailedTimes\": \"上次登录成功后的失败次数\","
                    + "\"paSession\": \"老版本sso的PASESSION\"," + "\"casSsoCookie \": \"新版本pacas的CAS_SSO_COOKIE\"," /*
                                                                                     * 继续访问子系统时，需将paSession或casSsoCookie
                                                                                     * 中的任意一个加载到cookie中
                                                                                     */
                    + "\"userSign\": \"用户签名\"," + "\"needPromtModPwd\": \"是否需要提示修改密码\"" /* 1-提示，0-不提示 */
                    + "}," +
                    "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";

    /**
     * 验证码已配置，验证码输入有误返回数据
     */
    public static final String loginVilaCodeErrorStr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"请输入验证码\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"WRONG_IMAGE_CODE\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"," + /* 请求ID，用于与Request中的值关联 */
                    "\"unitCode\": \"123321\"," + "\"companyCode\": \"公司编码\"," + "\"virtualUser\": \"虚拟用户名\"," /*
                                                                                         * 返回的用户名一定为request
                                                                                         * 中的realUser相同，不要试图改其大小写
                                                                                         */
                    + "\"loginIp\": \"登录IP\"," + "\"loginTime\": \"登录时间\"," + "\"userType\": \"用户类型\"," /*
                                                                                                 * 用户类型，
                                                                                                 * 值范围：PLAINTEXT-明文，CIPHERTEXT-暗文
                                                                                                 */
                    + "\"pwdRemainWorkingDay\": \"密码剩余有效时间\"," /* 单位(天)，大于0表示未过期，否则表示过期时间 */
                    + "\"lastSuccessLoginTime\": \"上次登录成功时间\"," + "\"lastFailedTimes\": \"上次登录成功后的失败次数\","
                    + "\"paSession\": \"老版本sso的PASESSION\"," + "\"casSsoCookie \": \"新版本pacas的CAS_SSO_COOKIE\"," /*
                                                                                     * 继续访问子系统时，需将paSession或casSsoCookie
                                                                                     * 中的任意一个加载到cookie中
                                                                                     */
                    + "\"userSign\": \"用户签名\"," + "\"needPromtModPwd\": \"是否需要提示修改密码\"" /* 1-提示，0-不提示 */
                    + "}," +
                    "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";

    /**
     * 获取验证码返回数据
     */
    public static final String valSucStr =
            /* 以下三个字段不可缺失，否则联调不成功 */"{\"message\": \"操作成功\"," /*联调人员如果服务器处理异常需填写异常情况*/
                    + "\"code\": \"SUCCESS\"," + /*联调人员如果服务器处理异常需填写异常情况*/
                    "\"content\": {" + /* 接口返回内容 */
                    "\"requestId\": \"00001\"," + /* 请求ID，用于与Request中的值关联 */
                    "\"data\": \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAC4AAAAVCAYAAAA5BNxZAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAARxSURBVFhHdZZtWuJAEIQ5jSgiKCqi7NetV5Fv3NMQCO4FslXdU5NOZH/0MzMBzTtFdc10Lt4OFav7ivF3YcX55ayu7hueofjsCt/tzY42qrjuzQqrfqib90NeD+bHijVclDYO8L+G7z7eLY7V7bwe77EeLcuK4wNGFuf3iwLzg1Wni5d28ccXALt43Tv0G54FWG2iNy+rK7yMa4FeA47FtUYCCzTCc1ODeZEgTxhLwBcZnLAjbMDAW6OAH1fHitUx4AQpVQVKSIGa2ml9hZcJVOAc+1BSY1YWzwg/XIRKsFJaajvw3pSVunEu+PES4FJW0O11hPd5YSXF4wYI3sdLWVLdN1A0wbEJwgqYG7hf0xZUuzBF28XP+IzQBi4l4xjn2duAplXcLk3FDVhq48UEdatwA/u09udU/hYvJizL7MFaweNL93CEHq/LitV4JsXl6diQakJvPK/aKr6WTc6BU3VCmqfxIlacC9zgAa2qAbmBg0HH4udPqxKKp0YkNNWVpy0xkqd7+FllCUK27aEN3MAWN1DMrbJv2EFNKJWZFJYcsEgsgY9WRfW0Kb3wnXEqzid41ml7mFbgJq7fYQuoanOoEpND8FHpCE11zRIp4gjYsAXXsAVVboNL3YeNwxJUsM/bk0Fz3VHEcQOaU+H+/NSAbdtCnq6zufYvLRGzueHnZIv/KW0NaPZwcIFq/KK4NRyAL2d7G2PMnfOyRxxyOPlYTSi12+CmOlQmMJV+gHKsdnpIcVpEsGN8X2rz2TM2ZlYxD4fiJmImyxK0g+JOjdZuQOV1AzwBW2rgxW1P18nBZoQ1kh2oLiEn+BW0Ca5fNifG4d7jLYHTz3meTkUdKmw8NV+Mtuxpxhw6nusYc0oMgXPNxPDUSKCmfr2WwoRk2QY2h2q6peI48gUdgfv4Wd3nzXwm9AC718i5FLZsBjRLtojNJ6Uf0WBujxpygmcxPTSn0oSebj8xQv3t0cBZaM6UGkyOpLalCErgFm9JbcIKns+U0YIWuFSWLeRpjmo+xZ3A1Yy0hbzs8A78sqNNfG7gakaCDpaeJublpDi9rRNPtiC0IBl7OfKUGqtTbkTBC5SAVDyu1YyCNsgAKqW/7fgLAFzKxuQQeNsSUjcnh2yha2iCNVDMY3rwmfwcfW3AsAo9zXrZwRaoaAupTOAaPN3qorpUONpBDRfBs0V4Z15/ZnV1sOj+QTDeP/LJZ6chDhL5mvHWAHelBSnQuOazzhdgWMXAw4UoAje8vIaq6YIkdWULu1MAMKr8DCVpkQmajZZwZaV0Ezhag6Cs7x+fNv7Y4eSkp1WNJoS/b/HZOZWVIIo8u5ICRA1ZHyzuY6ldW8SPbtlCCrdhpTKBWT8/SoM28OhjJccQmalTUU05grrRMlyP0gVJJ6IBQ0ElR74kpcsS7WGV7YHEgC3O2UHqCpqwBFdlcMIq6jjaIZJg+ZlACXvHyxFezlFZrbi7x+HgytY+5po2ifaYfvxteFlqT3c4ZFCyh1vD7UHoX39OVv8AKIHK/g2l/u8AAAAASUVORK5CYII=\"" + // base64
                                                                                                                                    // 格式,
                                                                                                                                    // 网页中编码为
                                                                                                                                    // data:image/png;base64
                    "}," + "\"sign\": \"签名\"," + // 加签字段
                    "\"tId\": \"服务器处理线程ID\"" + /* 联调人员选填内容 */
                    "}";
}
