/*
 * Maps each operation the app can run to the fully qualified name of the class that carries it
 * out, kept as a plain string in the clase field. These strings are the only link between a
 * constant and its class, and the compiler does not check them. A task class that is renamed or
 * moved, even with only a change of letter case, needs its string edited by hand here. Constant
 * names and class names follow no fixed pattern, so the string, not the constant name, decides
 * which class is meant. Both getClase and toString hand out that string.
 */
package ar.edu.ixterio.semmobile.tasks;

/**
 * Enumeración de todos los tasks posibles. El enum contiene el nombre del
 * task asociado a la constante. <b>IMPORTANTE: Los task de android se buscan
 * por reflection en la url ar.edu.ixterio.semmobile.tasks.**</b>
 */
public enum Task {

    /**
     * Iniciar Sesión
     */
    LOGIN("ar.edu.ixterio.semmobile.tasks.LoginTask"),
    CONFIG_PUSHER("ar.edu.ixterio.semmobile.tasks.ConfigPusherTask"),
    GET_PARAMETROS("ar.edu.ixterio.semmobile.tasks.GetParametrosTask"),
    CAMBIAR_CLAVE("ar.edu.ixterio.semmobile.tasks.CambiarClaveTask"),
    //Estado Estacionamiento
    GET_TRANSACCIONES("ar.edu.ixterio.semmobile.tasks.GetTransaccionesTask"),
    GET_PUNTOS_DE_VENTA("ar.edu.ixterio.semmobile.tasks.GetPuntosDeVentaTask"),
    GET_ESTADO_ESTACIONAMIENTO("ar.edu.ixterio.semmobile.tasks.GetEstadoEstacionamientoTask"),
    /**
     * INICIAR_ESTACIONAMIENTO points to IniciaEstacionamientoTask, not IniciarEstacionamientoTask,
     * so copy class names from the class itself, not from the constant.
     */
    INICIAR_ESTACIONAMIENTO("ar.edu.ixterio.semmobile.tasks.IniciaEstacionamientoTask"),
    BUSCAR_SENSOR_POR_CODIGO("ar.edu.ixterio.semmobile.tasks.BuscarSensorPorCodigoTask"),
    /**
     * The constant is plural (SENSORES) but the class name is singular
     * (BuscarSensorPorCoordenadasTask).
     */
    BUSCAR_SENSORES_POR_COORDENADAS("ar.edu.ixterio.semmobile.tasks.BuscarSensorPorCoordenadasTask"),
    FIN_ESTACIONAMIENTO("ar.edu.ixterio.semmobile.tasks.FinEstacionamientoTask"),
    GET_ZONAS("ar.edu.ixterio.semmobile.tasks.GetZonasTask"),
    GET_NOTIFICACIONES("ar.edu.ixterio.semmobile.tasks.GetNotificacionesTask"),
    //Decidir
    PASAME_SALDO("ar.edu.ixterio.semmobile.tasks.PasameSaldoTask"),
    CANCELAR_TRANSACCION_DECIDIR("ar.edu.ixterio.semmobile.tasks.CancelarTransaccionDecidirTask"),
    CONSULTAR_ULTIMA_TRANSACCION("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaTransaccionDecidirTask"),
    INICIAR_TRANSACCION_DECIDIR("ar.edu.ixterio.semmobile.tasks.IniciarTransaccionDecidirTask"),
    OBTENER_PARAMETROS_DECIDIR_TASK("ar.edu.ixterio.semmobile.tasks.ObtenerParametrosDecidirTask"),
    PAYABLE_FINES_TASK("ar.edu.ixterio.semmobile.tasks.PayableFinesTask"),
    REGISTRAR_USUARIO_TASK("ar.edu.ixterio.semmobile.tasks.RegistrarUsuarioTask"),
    REGISTRAR_USUARIO_TELM_TASK("ar.edu.ixterio.semmobile.tasks.RegistrarUsuarioTelmTask"),
    GET_CARRIERS_TASK("ar.edu.ixterio.semmobile.tasks.GetCarriersTask"),
    //MercadoPago
    INICIAR_CARGA_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoMercadoPagoTask"),
    COMPLETAR_CARGA_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.CompletarCargaCreditoMercadoPagoTask"),
    CANCELAR_CARGA_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.CancelarCargaCreditoMercadoPagoTask"),
    CONSULTAR_ULTIMA_CARGA_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaCreditoMercadoPagoTask"),
    INICIAR_PAGO_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioMercadoPagoTask"),
    COMPLETAR_PAGO_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.CompletarPagoVoluntarioMercadoPagoTask"),
    CANCELAR_PAGO_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.CancelarPagoVoluntarioMercadoPagoTask"),
    CONSULTAR_ULTIMO_PAGO_TRANSACCION_MP("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioMercadoPagoTask"),
    //PagoUno
    INICIAR_PAGO_TRANSACCION_PAGOUNO("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioPagoUnoTask"),
    /**
     * These two class names begin with a lowercase letter. The string must match the class name
     * exactly, so they stay lowercase here unless the classes are renamed as well.
     */
    GET_BALDES("ar.edu.ixterio.semmobile.tasks.getBaldesTask"),
    GET_PORCENTAJES_BALDE("ar.edu.ixterio.semmobile.tasks.getPorcentajesBaldeTask"),
    //GET POLIGONOS
    GET_POLIGONOS("ar.edu.ixterio.semmobile.tasks.GetPoligonosTask"),
    //OLVIDE_CLAVE
    OLVIDE_CLAVE("ar.edu.ixterio.semmobile.tasks.OlvideClaveTask"),
    OLVIDE_CLAVE_TELM("ar.edu.ixterio.semmobile.tasks.OlvideClaveTelmTask"),
    ADD_PATENTE("ar.edu.ixterio.semmobile.tasks.AddPatenteTask"),
    DELETE_PATENTE("ar.edu.ixterio.semmobile.tasks.DeletePatenteTask"),
    GET_PATENTES("ar.edu.ixterio.semmobile.tasks.GetPatentesTask"),
    //GET TARIFAS
    GET_TARIFAS("ar.edu.ixterio.semmobile.tasks.GetTarifasTask"),
    //Ecopago
    CANCELAR_TRANSACCION_ECOPAGO("ar.edu.ixterio.semmobile.tasks.CancelarCargaCreditoEcopagoTask"),
    CONSULTAR_ULTIMA_TRANSACCION_ECOPAGO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaCreditoEcopagoTask"),
    INICIAR_TRANSACCION_ECOPAGO("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoEcopagoTask"),
    CANCELAR_PAGO_VOLUNTARIO_ECOPAGO("ar.edu.ixterio.semmobile.tasks.CancelarPagoVoluntarioEcopagoTask"),
    CONSULTAR_PAGO_VOLUNTARIO_ECOPAGO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioEcopagoTask"),
    CONSULTAR_PAGO_VOLUNTARIO_MACROCLICK("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioMacroClickTask"),
    INICIAR_PAGO_VOLUNTARIO_ECOPAGO("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioEcopagoTask"),
    OBTENER_DATOS_PERSONALES("ar.edu.ixterio.semmobile.tasks.ObtenerDatosPersonalesTask"),
    //pago voluntario todopago
    CONSULTAR_ESTADO_TRANSACCION_TODOPAGO("ar.edu.ixterio.semmobile.tasks.ConsultarEstadoTransaccionTodoPagoTask"),
    CANCELAR_TRANSACCION_TODOPAGO("ar.edu.ixterio.semmobile.tasks.CancelarOperacionPendienteTodoPagoTask"),
    INICIAR_TRANSACCION_TODOPAGO("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoTodoPagoTask"),
    PAGO_VOLUNTARIO_TODOPAGO("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioTodoPagoTask"),
    CONSULTAR_ULTIMA_CARGA("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaTask"),
    /**
     * The class is ConsultaUltimoPagoVoluntarioTask, with "Consulta" rather than "Consultar". A
     * name guessed from the constant would not match it.
     */
    CONSULTAR_ULTIMO_PAGO("ar.edu.ixterio.semmobile.tasks.ConsultaUltimoPagoVoluntarioTask"),
    ACTUALIZAR_USUARIO("ar.edu.ixterio.semmobile.tasks.ActualizarUsuarioTask"),
    ACTIVAR_USUARIO("ar.edu.ixterio.semmobile.tasks.ActivarUsuarioPorCodigoTask"),
    //PIM
    CANCELAR_TRANSACCION_PIM("ar.edu.ixterio.semmobile.tasks.CancelarCargaCreditoPIMTask"),
    CONSULTAR_ULTIMA_TRANSACCION_PIM("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaCreditoPIMTask"),
    INICIAR_TRANSACCION_PIM("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoPIMTask"),
    COMPLETAR_OPERACION_PIM("ar.edu.ixterio.semmobile.tasks.CompletarOperacionPendientePIMTask"),
    INICIAR_PAGO_VOLUNTARIO_PIM("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioPIMTask"),
    CONSULTAR_ULTIMO_PAGO_VOLUNTARIO_PIM("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioPIMTask"),
    //notificacionesMobile
    NOTIFICACIONES_MOBILE("ar.edu.ixterio.semmobile.tasks.NotificacionesMobileTask"),
    //epago
    CONSULTAR_ULTIMA_TRANSACCION_EPAGO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaCreditoEpagoTask"),
    CONSULTAR_ULTIMA_TRANSACCION_MACROCLICK("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaCargaCreditoMacroClickTask"),
    CANCELAR_TRANSACCION_EPAGO("ar.edu.ixterio.semmobile.tasks.CancelarCargaCreditoEPagoTask"),
    CANCELAR_TRANSACCION_MACROCLICK("ar.edu.ixterio.semmobile.tasks.CancelarCargaCreditoMacroClickTask"),
    /**
     * In this group the spellings differ between constants and classes (EPAGO against EPagos,
     * EPago and EPpago), so each string has to be checked letter by letter against its class.
     */
    INICIAR_CARGA_EPAGO("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoEPagosTask"),
    OBTENER_PARAMETROS_EPAGO("ar.edu.ixterio.semmobile.tasks.ObtenerParametrosEPagosTask"),
    INICIAR_PAGO_VOLUNTARIO_EPAGO("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioEPagosTask"),
    INICIAR_PAGO_VOLUNTARIO_MACROCLICK("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioMacroClickTask"),
    CONSULTAR_ULTIMO_PAGO_VOLUNTARIO_EPAGO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioEPpagoTask"),
    INICIAR_CARGA_MACROCLICK("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoMacroClickTask"),
    //Programmed Parking
    ADD_PROGRAMMING_PARKING("ar.edu.ixterio.semmobile.tasks.AddProgrammingParkingTask"),
    /**
     * These two class names have no Task suffix (GetProgrammingParkings,
     * DeleteProgrammingParking), unlike their neighbours, and the strings must keep it that way.
     */
    GET_PROGRAMMING_PARKING("ar.edu.ixterio.semmobile.tasks.GetProgrammingParkings"),
    DELETE_PROGRAMMING_PARKING("ar.edu.ixterio.semmobile.tasks.DeleteProgrammingParking"),
    MODIFY_PROGRAMMING_PARKING("ar.edu.ixterio.semmobile.tasks.ModifyProgrammingParkingTask"),
    CALCULATE_PRICE_TASK("ar.edu.ixterio.semmobile.tasks.CalculatePriceTask"),
    INIT_PUNCTUAL_PARKING_TASK("ar.edu.ixterio.semmobile.tasks.InitPunctualParkingTask"),
    //Estacionamiento por abonos
    SUBSCRIPTION_LIST_TASK("ar.edu.ixterio.semmobile.tasks.SubscriptionsListTask"),
    SUBSCRIPTION_ACTIVE_TASK("ar.edu.ixterio.semmobile.tasks.SubscriptionsActiveTask"),
    SUBSCRIPTION_DETAIL_TASK("ar.edu.ixterio.semmobile.tasks.SubscriptionDetailsTask"),
    //Ecash
    SUBSCRIPTION_START_ECASH_TASK("ar.edu.ixterio.semmobile.tasks.abonos.ecash.SubscriptionStartEcashTask"),
    //MP
    SUBSCRIPTION_START_MP_TASK("ar.edu.ixterio.semmobile.tasks.abonos.mercadopago.SubscriptionStartMPTask"),
    /**
     * Subscription tasks sit in subpackages under tasks.abonos, one for each payment provider, so
     * their strings carry the extra package segments. Moving one of these classes to another
     * package means editing its string too.
     */
    SUBSCRIPTION_CHECK_LAST_MP_TASK("ar.edu.ixterio.semmobile.tasks.abonos.mercadopago.SubscriptionCheckLastMPTask"),
    SUBSCRIPTION_CANCEL_MP_TASK("ar.edu.ixterio.semmobile.tasks.abonos.mercadopago.SubscriptionCancelMPTask"),
    //Macroclick
    SUBSCRIPTION_START_MACROCLICK_TASK("ar.edu.ixterio.semmobile.tasks.abonos.macroclick.SubscriptionStartMacroclickTask"),
    SUBSCRIPTION_CHECK_LAST_MACROCLICK_TASK("ar.edu.ixterio.semmobile.tasks.abonos.macroclick.SubscriptionCheckLastMacroclickTask"),
    SUBSCRIPTION_CANCEL_MACROCLICK_TASK("ar.edu.ixterio.semmobile.tasks.abonos.macroclick.SubscriptionCancelMacroclickTask"),
    //Epago
    SUBSCRIPTION_START_EPAGOS_TASK("ar.edu.ixterio.semmobile.tasks.abonos.epagos.SubscriptionStartEpagosTask"),
    SUBSCRIPTION_CHECK_LAST_EPAGOS_TASK("ar.edu.ixterio.semmobile.tasks.abonos.epagos.SubscriptionCheckLastEpagosTask"),
    SUBSCRIPTION_CANCEL_EPAGOS_TASK("ar.edu.ixterio.semmobile.tasks.abonos.epagos.SubscriptionCancelEpagosTask"),
    //pagoUno
    CONSULTAR_ULTIMO_PAGO_VOLUNTARIO_PAGOUNO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioPagoUnoTask"),
    REGISTRAR_MAIL("ar.edu.ixterio.semmobile.tasks.RegistrarMailTask"),
    //pagoUno
    CANCELAR_TRANSACCION_PAGOUNO("ar.edu.ixterio.semmobile.tasks.CancelarOperacionPendientePagoUnoTask"),
    CONSULTAR_ULTIMA_TRANSACCION_PAGOUNO("ar.edu.ixterio.semmobile.tasks.ConsultarUltimaTransaccionPagoUnoTask"),
    INICIAR_CARGA_PAGOUNO("ar.edu.ixterio.semmobile.tasks.IniciarCargaCreditoPagoUnoTask"),
    //Bancard
    CONSULTAR_PAGO_VOLUNTARIO_BANCARD("ar.edu.ixterio.semmobile.tasks.ConsultarUltimoPagoVoluntarioBancardTask"),
    /**
     * Points to IniciarPagoVoluntarioBancardTask, which casts the usuario, urlSem and idMulta
     * entries of its parameter map to Usuario, String and String. Whoever runs this constant must
     * put those keys in the map with those types, or the cast throws ClassCastException.
     */
    INICIAR_PAGO_VOLUNTARIO_BANCARD("ar.edu.ixterio.semmobile.tasks.IniciarPagoVoluntarioBancardTask"),
    CANCELAR_TRANSACCION_BANCARD("ar.edu.ixterio.semmobile.tasks.CancelarOperacionPendienteBancardTask"),
    GET_VERSION("ar.edu.ixterio.semmobile.tasks.GetVersionTask"),
    /**
     * The account-validation tasks and, further down, the account-deletion tasks live in the
     * validation and account subpackages of tasks.
     */
    VALIDATE_CELLPHONE_LOGIN_TASK("ar.edu.ixterio.semmobile.tasks.validation.ValidateCellphoneLoginTask"),
    VALIDATE_MAIL_LOGIN_TASK("ar.edu.ixterio.semmobile.tasks.validation.ValidateMailLoginTask"),
    REENVIAR_CODIGO_CEL_TASK("ar.edu.ixterio.semmobile.tasks.validation.ReenviarCodigoCelTask"),
    REENVIAR_CODIGO_MAIL_TASK("ar.edu.ixterio.semmobile.tasks.validation.ReenviarCodigoMailTask"),
    //eliminar cuenta
    SOLICITAR_CODIGO_ELIMINAR_CUENTA_TASK("ar.edu.ixterio.semmobile.tasks.account.SolicitarCodigoEliminarCuentaTask"),
    /**
     * The semicolon ends the list of constants. A new task goes before it, in the form
     * NAME("full.package.ClassName"), with a comma after the entry before it.
     */
    ELIMINAR_CUENTA_TASK("ar.edu.ixterio.semmobile.tasks.account.EliminarCuentaTask");

    /**
     * Nombre del task que identifica la función a ejecutar.
     */
    private String clase;

    /**
     * Constructor de la Enumeración.
     *
     * @param nombreClase nombre completo de la clase del task
     */
    private Task(String nombreClase) {
        // Keeps the class name passed with each constant. No method of the enum assigns clase
        // again, so each constant holds the same string for as long as the program runs.
        this.clase = nombreClase;
    }

    /**
     * Getter.
     *
     * @return nombre completo de la clase del task
     */
    public String getClase() {
        // Returns the class name exactly as it is written in the constant. Nothing here checks
        // that a class with that name exists, so a wrong string only shows up when something tries
        // to load it.
        return clase;
    }

    /**
     * Convierte el objeto enum en un String correspondiente a la clase a invocar.
     */
    @Override
    public String toString() {
        // Returns the same string as getClase instead of the constant's name, so LOGIN turns into
        // ar.edu.ixterio.semmobile.tasks.LoginTask when concatenated or logged. Code that needs
        // the text LOGIN must call name(). Task.valueOf accepts only constant names, never these
        // class names.
        return clase;
    }

}
